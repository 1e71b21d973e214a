/*
 * Rebuilds a brew's chart entries on the default dispatcher, then, back on the caller's context,
 * redraws the chart and refreshes its texts.
 */
package app.bellevio.ui

import brew.BrewData
import com.raldalia.hydro.belleVio.BelleVioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun applyBrew(activity: BelleVioActivity, brew: BrewData) {
    val viewModel = activity.viewModel
    val entriesRestored = withContext(Dispatchers.Default) {
        restoreChartEntries(brew, viewModel)
    }
    // False means nothing was stored or the list was empty, so the chart, texts and flags stay as
    // they were.
    if (entriesRestored) {
        BelleVioActivity.updateChart(activity)
        viewModel.rateText.value = viewModel.formatRelativeChange()
        viewModel.slopeText.value = viewModel.formatChangePercent()
        activity.chartReady = true
        viewModel.active = true
    }
}
