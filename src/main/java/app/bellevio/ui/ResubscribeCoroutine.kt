package app.bellevio.ui

import android.util.Log
import brew.BrewData
import com.raldalia.hydro.belleVio.BelleVioActivity

suspend fun resubscribe(activity: BelleVioActivity, brew: BrewData) {
    Log.i("FCM false", "Suscribe again")
    // Subscribes again by brew id and MAC address; no chart state is reset here.
    activity.viewModel.subscribeToTopic(brew.brewId, brew.brewMac)
}
