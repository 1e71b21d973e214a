package app.midatia

import androidx.recyclerview.widget.RecyclerView
import brew.BrewMetrics
import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Removes the selected brew entry off the main thread, then publishes the result. */
internal suspend fun removeSelectedEntry(activity: MidaTiaActivity, viewHolder: RecyclerView.ViewHolder) {
    val viewModel = activity.viewModel
    val recyclerAdapter = activity.adapter
    // The item at the holder's position; an empty list gives no item.
    val position = viewHolder.adapterPosition
    val items = recyclerAdapter.items
    // The item is read here, before the switch to IO. An empty list makes this throw
    // NullPointerException.
    val item: BrewMetrics = (if (items.isNotEmpty()) items[position] else null)!! as BrewMetrics
    val dataList =
        withContext(Dispatchers.IO, RemoveEntryJob(viewModel, item, null) as suspend CoroutineScope.() -> ArrayList<*>)
    // The list returned after removal replaces the value in brewLiveData.
    viewModel.midaTia.value = dataList
}
