/*
 * Runs DeviceSettingsWriter as the coroutine body on the IO dispatcher and suspends the caller
 * until it returns.
 */
package app.device.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BluetoothViewModel.saveDeviceSettings(){
    withContext(Dispatchers.IO, DeviceSettingsWriter(this, null) as suspend CoroutineScope.() -> Any?)
}
