/*
 * Runs a WebhookJobSync for the given mac on the IO dispatcher and suspends the caller until its
 * runSync returns.
 */
package app.webhook

import com.raldalia.hydro.WebHookJobService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun WebHookJobCoroutine(webHookService: WebHookJobService, mac: String) {
    withContext(Dispatchers.IO) {
        WebhookJobSync(webHookService, mac).runSync()
    }
}
