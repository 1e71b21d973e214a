package app.calibration

import com.raldalia.hydro.calibrationActivity.CalibrationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Charge la liste des sondes enregistrées dans les préférences et la publie dans [readings]. */
class LoadDevicesJob(private val activity: CalibrationActivity) {
    suspend fun execute() {
        // Mode 0 is Context.MODE_PRIVATE.
        val pref = activity.getSharedPreferences("PrefHydrometer", 0)
        // Because the default is non-null, json!! below does not throw when the key is missing.
        val json = pref.getString("devices", "")
        val vm = activity.viewModel
        vm.readings.value = withContext(Dispatchers.IO) {
            LoadDevicesCoroutine(json!!, vm).execute()
        }
    }
}
