package app.devices

import android.view.View
import android.widget.TextView
import brew.BrewDraft
import com.raldalia.hydro.mainActivity.ui.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeFragment.updateHomeList(query: String?, newList: List<BrewDraft>, tvEmpty: TextView) {
    // Read on the calling thread before the switch to IO.
    val viewModel = homeViewModel
    // A null query throws NullPointerException before filtering.
    val filterQuery = query!!
    val filteredList = withContext(Dispatchers.IO) { HomeListCoroutine(filterQuery, newList, viewModel) }

    tvEmpty.visibility = View.GONE
    mRecyclerView.visibility = View.VISIBLE

    mAdapterRecycler.setItems(filteredList)
}
