/*
 * Filters brews against a devices string with BrewDeviceListLoader off the main thread, then shows
 * the list view and gives the result to the adapter.
 */
package app.devices

import android.view.View
import android.widget.TextView
import brew.BrewData
import brew.BrewRecord
import com.raldalia.hydro.mainActivity.ui.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeFragment.updateHomeList(devicesJson: String?, newList: List<BrewData>, tvEmpty: TextView) {
    // Read before the IO switch and passed to the loader.
    val viewModel = homeViewModel
    // A null devicesJson throws NullPointerException before filtering.
    val devices = devicesJson!!
    val filteredList = withContext(Dispatchers.IO) { BrewDeviceListLoader(devices, newList, viewModel, null).o(Unit) as List<BrewRecord> }

    tvEmpty.visibility = View.GONE
    mRecyclerView.visibility = View.VISIBLE

    adapter.setItems(filteredList)
}
