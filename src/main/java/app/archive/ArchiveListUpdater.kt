package app.archive

import android.view.View
import android.widget.TextView
import brew.BrewDraft
import com.raldalia.hydro.mainActivity.ui.archive.ArchiveFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ArchiveFragment.updateArchiveList(query: String?, newList: List<BrewDraft>, tvEmpty: TextView) {
    // Throws while the view model is not initialized yet
    archiveViewModel
    // A null query throws NullPointerException before any filtering starts.
    val filterQuery = query!!
    // Filtering runs on IO; the views below are touched only after returning to the caller's
    // dispatcher.
    val filteredList = withContext(Dispatchers.IO) { updateBrewUiCoroutine(filterQuery, newList) }

    tvEmpty.visibility = View.GONE
    mRecyclerView.visibility = View.VISIBLE

    mAdapterRecycler.setItems(filteredList)
}
