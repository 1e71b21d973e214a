package app.midatia

import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs UndoRemoveJob off the main thread and publishes the resulting list. */
internal suspend fun undoRemoveEntry(activity: MidaTiaActivity) {
    val viewModel = activity.viewModel
    // Whatever UndoRemoveJob returns replaces brewLiveData's value once the IO work ends.
    viewModel.midaTia.value = withContext(Dispatchers.IO, UndoRemoveJob(viewModel, null) as suspend CoroutineScope.() -> ArrayList<*>)
}
