package app.midatia

import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity
import brew.BrewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** loadLiveData step: build the entries off the main thread, then post them into the viewmodel's LiveData. */
internal suspend fun loadLiveData(activity: MidaTiaActivity, item: BrewData) {
    val viewModel = activity.viewModel
    // The result is posted even when empty, which replaces the current list.
    viewModel.midaTia.setValue(
        withContext(Dispatchers.Default, ImportEntriesJob(item, viewModel, null) as suspend CoroutineScope.() -> ArrayList<*>),
    )
}
