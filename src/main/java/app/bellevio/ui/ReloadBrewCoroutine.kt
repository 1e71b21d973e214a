/*
 * Runs SizeChangeChecker on the default dispatcher. Only when it reports true does this rebuild
 * the chart entries, redraw the chart and clear wasResumed.
 */
package app.bellevio.ui

import brew.BrewData
import com.raldalia.hydro.belleVio.BelleVioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reloadBrew(activity: BelleVioActivity, brew: BrewData) {
    val viewModel = activity.viewModel
    val sizeChanged = withContext(Dispatchers.Default) {
        SizeChangeChecker(brew, viewModel, null).invokeSuspend(Unit) as Boolean
    }
    // The Boolean from restoreChartEntries is ignored here, so the chart is redrawn even when
    // nothing was restored.
    if (sizeChanged) {
        withContext(Dispatchers.Default) {
            restoreChartEntries(brew, viewModel)
        }
        BelleVioActivity.updateChart(activity)
        activity.wasResumed = false
    }
}
