/*
 * Moves the chart highlight to the entry before selectedEntry, or to entry 1 when it is 0. It then
 * rebuilds the chart data on IO with the old selectedEntry as changePoint and redraws. It returns
 * early when no brew or no entry is selected.
 */
package app.weldalia

import com.raldalia.hydro.weldaLiaTracker.WeldaLiaTrackerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WeldaLiaChartCoroutine(activity: WeldaLiaTrackerActivity){
    val viewModel = activity.viewModel
    if (viewModel.selectedBrew == null) {
        return
    }
    val index = activity.selectedEntry
    if (index == -1) {
        return
    }

    if(index == 0){
        activity.selectedEntry = 1
    } else {
        activity.selectedEntry = index - 1
    }
    // selectedEntry must fall within points, or this lookup throws.
    val x: Float = viewModel.points[activity.selectedEntry].x
    val y: Float = viewModel.points[activity.selectedEntry].y
    val binding = activity.binding
    binding.chart.highlightValue(x, y, 0)
    val brew = viewModel.selectedBrew!!
    withContext(Dispatchers.IO) {
        ChartDataUpdateCoroutine(brew = brew, changePoint = index , viewModel)
    }
    // These redraw calls come after the rebuild, because ChartDataUpdateCoroutine refills the
    // point lists in place.
    binding.chart.lineData.notifyDataChanged()
    binding.chart.notifyDataSetChanged()
    binding.chart.invalidate()


}
