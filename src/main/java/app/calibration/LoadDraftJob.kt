/*
 * Parses draft entries on the IO dispatcher, appends them to the view model's device list, then
 * reassigns that list so observers learn of the new entries.
 */
package app.calibration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Ajoute à la liste courante les éléments chargés en arrière-plan, puis notifie les observateurs. */
class LoadDraftJob(private val owner: CalibrationFragment) : suspend (CoroutineScope) -> Unit {
    constructor(owner: CalibrationFragment, continuation: Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val deviceList = owner.viewModel.deviceList.value!!
        val fromFile = withContext(Dispatchers.IO) {
            DraftParseCoroutine(owner.viewModel).execute()
        }
        deviceList.addAll(fromFile)
        // Reassigning the same list object is the notification step, because addAll only changed
        // the list in place.
        owner.viewModel.deviceList.value = owner.viewModel.deviceList.value
    }
}
