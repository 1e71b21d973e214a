/*
 * Passes subtitleText.l to WebhookWriter on the IO dispatcher. The value is forced non-null and
 * cast to String, so null or a non-String throws.
 */
package app.device.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BluetoothViewModel.saveWebhook(){
    val wh = subtitleText.l!! as String
    withContext(Dispatchers.IO) { WebhookWriter(this@saveWebhook, wh, null).invoke(this, null) }
}
