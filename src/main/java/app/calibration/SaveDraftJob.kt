package app.calibration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Lit le mode courant puis exécute [SaveDraftCoroutine] sur le répartiteur d'arrière-plan. */
class SaveDraftJob(private val owner: CalibrationFragment) : suspend (CoroutineScope) -> Unit {
    constructor(owner: CalibrationFragment, continuation: Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val tilt = owner.viewModel.mode.value
        tilt?.toInt()

        // execute suspends here until SaveDraftCoroutine has finished on the IO dispatcher.
        withContext(Dispatchers.IO) {
            SaveDraftCoroutine(owner.viewModel).execute()
        }
    }
}
