/*
 * Runs SaveDeviceJob for this scan view model on the IO dispatcher.
 */
package app.devices

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ScanViewModel.saveDevice() {
    withContext(Dispatchers.IO) {
        SaveDeviceJob(this@saveDevice, null).o(Unit)
    }
}
