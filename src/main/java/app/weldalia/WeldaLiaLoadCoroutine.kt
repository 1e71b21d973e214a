/*
 * Loads the brew whose id the bundle holds and fills the chart data without removing or saving
 * anything. It then sets up the chart and header, resolves a device name from the brew's mac off
 * the main thread and shows it.
 */
package app.weldalia

import android.os.Bundle
import com.raldalia.hydro.weldaLiaTracker.WeldaLiaTrackerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WeldaLiaLoadCoroutine(activity: WeldaLiaTrackerActivity, bundle: Bundle){
    activity.viewModel.brewId = bundle.getLong("id")
    activity.viewModel.selectedBrew = withContext(Dispatchers.Default){
        WeldaLiaFetchCoroutine(activity.viewModel)
    }
    withContext(Dispatchers.IO) {
        ChartDataUpdateCoroutine(brew = activity.viewModel.selectedBrew!!, changePoint = -1 , activity.viewModel)
    }
    // Chart setup waits for the IO step, so the point lists are already filled.
    activity.setupChart()
    activity.updateHeader()
    val brewMac = activity.viewModel.selectedBrew!!.brewMac
    activity.viewModel.brewName = withContext(Dispatchers.Default){ DeviceNameLoader(activity, brewMac, null).invokeSuspend(Unit) as String }
    activity.binding.brewNameText.text = activity.viewModel.brewName

}
