/*
 * Runs DeviceFinder with the given url on the IO dispatcher, then copies the returned JSON fields
 * into the view model. If the result is null, no field changes.
 */
package app.device.ui

import android.util.Log
import com.raldalia.hydro.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun BluetoothViewModel.configFetcher(url: String) {
    val json = withContext(Dispatchers.IO) { DeviceFinder(this@configFetcher, url, null).invoke(this, null) as JSONObject? }
    Log.i("Json",json.toString())
    json?.let {
        // The keys name, version and sleepTime must be present, or the getters throw
        // JSONException. The keys read below are optional and checked with has first.
        deviceName.d(it.getString("name"))
        lastValue = it.getDouble("version")
        sleepTime = it.getInt("sleepTime")
        if (it.has("webhook")){
            val wh = it.getString("webhook")
            lastCommand = wh
            subtitleText.d(wh)
        }
        if (it.has("support")){
            connectionState = it.getInt("support")
        }
        if (it.has("offset_temp")){
            // offset_temp arrives as a string and is parsed here. A non-numeric value throws
            // NumberFormatException.
            offsetTemp = it.getString("offset_temp").toDouble()
        }
        // Only whether calib exists matters. Its value is never read.
        val calibrated = it.has("calib")
        if (calibrated) statusText.d(contextRef.get()!!.getString(R.string.calibrated)) else statusText.d(contextRef.get()!!.getString(R.string.uncalibrated))
    }
}
