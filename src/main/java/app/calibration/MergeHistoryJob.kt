package app.calibration

import kotlinx.coroutines.withContext

/** Ajoute à la liste courante les éléments chargés en arrière-plan, puis notifie les observateurs. */
class MergeHistoryJob(private val owner: CalibrationFragment) {
    suspend fun execute() {
        // The !! throws if deviceList has never been given a value.
        val deviceList = owner.viewModel.deviceList.value!!
        val fromFile = withContext(ka.d0_2.b) {
            DraftParseCoroutine(owner.viewModel).execute()
        }
        deviceList.addAll(fromFile)
        // Reassigning the same list object sends the notification; addAll alone changes the list
        // without notifying anyone.
        owner.viewModel.deviceList.value = owner.viewModel.deviceList.value
    }
}
