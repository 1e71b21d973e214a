/*
 * Parses the version_floaty string resource into a double, then hands it to FirmwareVersionWriter
 * on the IO dispatcher.
 */
package app.device.ui

import com.raldalia.hydro.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BluetoothViewModel.floatyVersionLoader() {
    // A non-numeric resource value throws NumberFormatException.
    val value = contextRef.get()!!.getString(R.string.version_floaty).toDouble()
    withContext(Dispatchers.IO) { FirmwareVersionWriter(this@floatyVersionLoader, value, null).invoke(this, null) }
}
