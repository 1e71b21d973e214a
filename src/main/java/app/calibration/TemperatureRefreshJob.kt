package app.calibration

import kotlinx.coroutines.withContext

/** Lit le mode courant puis exécute [SaveDraftCoroutine] sur le répartiteur d'arrière-plan. */
class TemperatureRefreshJob(private val owner: CalibrationFragment) {
    suspend fun execute() {
        val tilt = owner.viewModel.mode.value
        tilt?.toInt()

        // execute suspends here until SaveDraftCoroutine has finished on the ka.d0_2.b dispatcher.
        withContext(ka.d0_2.b) {
            SaveDraftCoroutine(owner.viewModel).execute()
        }
    }
}
