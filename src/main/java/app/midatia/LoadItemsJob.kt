package app.midatia

import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity
import brew.BrewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** loadItems step: build the entries off the main thread, then publish — only if non-empty. */
internal suspend fun loadItems(activity: MidaTiaActivity, item: BrewData) {
    val viewModel = activity.viewModel
    val dataList: ArrayList<*> =
        withContext(Dispatchers.Default, LoadChartEntriesJob(item, viewModel, null) as suspend CoroutineScope.() -> ArrayList<*>)
    // An empty result is not posted, so brewLiveData keeps its previous value.
    if (dataList.isNotEmpty()) {
        activity.viewModel.midaTia.value = dataList
    }
}
