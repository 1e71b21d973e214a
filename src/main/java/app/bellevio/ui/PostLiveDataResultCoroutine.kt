/*
 * Parses a brew's hydro data on the default dispatcher with ParseHydroDataCoroutine and publishes
 * the result through trackerData.
 */
package app.bellevio.ui

import brew.BrewData
import com.raldalia.hydro.belleVio.BelleVioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun postLiveDataResult(activity: BelleVioActivity, brew: BrewData) {
    val viewModel = activity.viewModel
    val liveDataResult = withContext(Dispatchers.Default) {
        ParseHydroDataCoroutine(brew, viewModel, null).invokeSuspend(Unit)
    }
    // postValue lets observers receive the value on the main thread, whichever thread resumes
    // here.
    viewModel.trackerData.postValue(liveDataResult)
}
