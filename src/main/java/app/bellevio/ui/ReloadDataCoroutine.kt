/*
 * Follows the same steps as refreshActivity: it resets chart state off the main thread, then
 * redraws the chart.
 */
package app.bellevio.ui

import com.raldalia.hydro.belleVio.BelleVioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reloadData(activity: BelleVioActivity) {
    val viewModel = activity.viewModel
    withContext(Dispatchers.Default) {
        ResetChartStateCoroutine(viewModel, null).invokeSuspend(Unit)
    }
    BelleVioActivity.updateChart(activity)
}
