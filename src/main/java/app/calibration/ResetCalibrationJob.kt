package app.calibration

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Envoie une commande vide à la sonde sélectionnée. */
class ResetCalibrationJob(private val owner: CalibrationMainFragment) : suspend (CoroutineScope) -> Unit {
    constructor(owner: CalibrationMainFragment, continuation: Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val vm = owner.viewModel
        // Only an empty calibration is stored; nothing is read here.
        vm.storeCalibration(vm.selectedMac, "")
    }
}
