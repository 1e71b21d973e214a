package app.midatia

import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs SaveEntriesJob off the main thread; its result is not used. */
internal suspend fun saveEntries(activity: MidaTiaActivity) {
    val viewModel = activity.viewModel
    // The caller resumes only after SaveEntriesJob finishes, and nothing is published.
    withContext(Dispatchers.IO, SaveEntriesJob(viewModel, null) as suspend CoroutineScope.() -> Unit)
}
