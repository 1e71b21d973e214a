/*
 * Filters brews by the query off the main thread, then shows the list view in place of the empty
 * text and hands the records to the adapter.
 */
package app.archive

import android.view.View
import android.widget.TextView
import brew.BrewData
import brew.BrewRecord
import com.raldalia.hydro.mainActivity.ui.archive.ArchiveFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ArchiveFragment.updateArchiveList(query: String?, newList: List<BrewData>, tvEmpty: TextView) {
    // Throws while the view model is not initialized yet
    archiveViewModel
    // A null query throws NullPointerException before filtering.
    val filterQuery = query!!
    val filteredList = withContext(Dispatchers.IO, DeviceListParser(filterQuery, newList, null) as suspend CoroutineScope.() -> List<BrewRecord>)

    tvEmpty.visibility = View.GONE
    mRecyclerView.visibility = View.VISIBLE

    adapter.setItems(filteredList)
}
