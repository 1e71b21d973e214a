package app.calibration

import com.raldalia.hydro.calibrationActivity.CalibrationActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Calibrage d'une sonde sur un point de référence : envoie l'écart entre la référence et la première mesure. */
class CalibrationOffsetJob(private val activity: CalibrationActivity) : suspend (CoroutineScope) -> Unit {
    constructor(activity: CalibrationActivity, continuation: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val vm = activity.viewModel
        // history must not be empty; index 0 throws otherwise.
        val raw = vm.history[0].toInt()
        val device = vm.selectedDevice!!
        // La valeur de référence dépend du type de la sonde.
        val rtc = if (device.support >= 3) 14633 else 15069
        val limit = rtc.toDouble()
        // Worked example: a type 3 sensor with raw 14000 gives 14633 - 14000 = 633.0.
        val offset = limit - raw
        vm.storeCalibration(vm.selectedMac, offset.toString())
    }
}
