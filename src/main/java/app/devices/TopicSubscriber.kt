package app.devices

import app.bellevio.ui.FirebaseSubscribeListener
import brew.BrewData
import brew.BrewDraft
import com.google.firebase.messaging.FirebaseMessaging

suspend fun HomeViewModel.registerTopic(brewData: BrewData, hydro: BrewDraft) {
    val id = database.insert(brewData)
    // Topic names cannot contain the colons of a MAC address
    val topic = hydro.mac.replace(":", "-")
    // Reports the inserted row id when subscribing finishes, whether it succeeded or failed.
    FirebaseMessaging.getInstance().subscribeToTopic(topic)
        .addOnCompleteListener(FirebaseSubscribeListener(this, id, 1))
}
