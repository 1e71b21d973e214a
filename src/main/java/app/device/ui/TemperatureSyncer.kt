package app.device.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BluetoothViewModel.temperatureSyncer() {
    // The value is read on the caller's context before switching to IO.
    val value = angle
    withContext(Dispatchers.IO) { FirmwareVersionWriter(this@temperatureSyncer, value, null).invoke(this, null) }
}
