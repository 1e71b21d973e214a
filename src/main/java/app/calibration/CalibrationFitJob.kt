package app.calibration

import com.raldalia.hydro.calibrationActivity.CalibrationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Ajuste la courbe d'étalonnage sur la liste courante en arrière-plan, en envoie les coefficients
 * à la sonde, puis demande une nouvelle mesure.
 */
class CalibrationFitJob(private val activity: CalibrationActivity) : suspend (CoroutineScope) -> Unit {
    constructor(activity: CalibrationActivity, continuation: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val vm = activity.viewModel
        // The !! throws if deviceList has never been given a value.
        val history = vm.deviceList.value!!
        withContext(Dispatchers.IO) {
            PolynomialFitJob(history, vm).execute()
        }
        // This runs only after the fit has finished and its coefficients have been sent.
        activity.requestMeasurement()
    }
}
