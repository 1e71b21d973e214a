/*
 * Reads the view model's lastSample on the caller's context, then saves the comment text for the
 * timestamp on the default dispatcher.
 */
package app.bellevio.ui

import com.raldalia.hydro.belleVio.BelleVioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveComment(
    activity: BelleVioActivity,
    timestamp: Long,
    textValue: String
) {
    val viewModel = activity.viewModel
    val brew = viewModel.lastSample
    withContext(Dispatchers.Default) {
        SaveCommentCoroutine(timestamp, viewModel, brew, textValue, null).invokeSuspend(Unit)
    }
}
