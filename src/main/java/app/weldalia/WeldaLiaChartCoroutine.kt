package app.weldalia

import com.raldalia.hydro.weldaLiaTracker.WeldaLiaTrackerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WeldaLiaChartCoroutine(activity: WeldaLiaTrackerActivity){
    val viewModel = activity.viewModel
    // Nothing to do before a brew is loaded or while no point is selected (-1).
    if (viewModel.selectedBrew == null) {
        return
    }
    val index = activity.selectedIndex
    if (index == -1) {
        return
    }

    if(index == 0){
        activity.selectedIndex = 1
    } else {
        activity.selectedIndex = index - 1
    }
    // selectedIndex must fall within points, or this lookup throws.
    val x: Float = viewModel.points[activity.selectedIndex].x
    val y: Float = viewModel.points[activity.selectedIndex].y
    val binding = activity.binding
    binding.chart.c(x, y)
    val brew = viewModel.selectedBrew!!
    // Point update and any database write run on IO; the chart refresh below stays on the caller's
    // context.
    withContext(Dispatchers.IO) {
        ChartDataUpdateCoroutine(brew = brew, changePoint = index , viewModel)
    }
    binding.chart.lineData.a()
    binding.chart.e()
    binding.chart.invalidate()


}
