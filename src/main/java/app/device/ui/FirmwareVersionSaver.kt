/*
 * Reads firmwareVersion once before switching threads, then hands that value to
 * FirmwareVersionWriter on the IO dispatcher.
 */
package app.device.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BluetoothViewModel.saveFirmwareVersion() {
    val value = firmwareVersion
    withContext(Dispatchers.IO) { FirmwareVersionWriter(this@saveFirmwareVersion, value, null).invoke(this, null) }
}
