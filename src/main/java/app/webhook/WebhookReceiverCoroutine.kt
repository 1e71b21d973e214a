/*
 * Builds a WebhookReceiverSync from the context, receiver and mac, then runs it on the IO
 * dispatcher and suspends until runSync completes.
 */
package app.webhook

import android.content.Context
import com.raldalia.hydro.WebhookReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun WebhookReceiverCoroutine(context: Context, receiver: WebhookReceiver, mac: String) {
    withContext(Dispatchers.IO){
        WebhookReceiverSync(context,receiver,mac).runSync()
    }
}
