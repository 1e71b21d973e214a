/*
 * Loads the device name for the brew's MAC on the IO dispatcher and shows it in titleDurationText.
 */
package app.bellevio.ui

import brew.BrewData
import com.raldalia.hydro.belleVio.BelleVioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showLoadedLabel(activity: BelleVioActivity, brew: BrewData) {
    activity.binding.titleDurationText.text = withContext(Dispatchers.IO) {
        DeviceNameLoader(activity, brew.brewMac, null).invokeSuspend(Unit) as String
    }
}
