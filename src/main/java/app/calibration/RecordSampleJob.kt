/*
 * Records a sample off the main thread, republishes the device list, then saves the draft off the
 * main thread, each step finishing before the next starts.
 */
package app.calibration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Enchaîne [RecordSampleCoroutine], la notification de la liste puis [SaveDraftCoroutine]. */
class RecordSampleJob(private val owner: CalibrationFragment) {
    suspend fun execute() {
        withContext(Dispatchers.IO) {
            RecordSampleCoroutine(owner.viewModel).execute()
        }
        // Republished after recording so the new sample becomes visible.
        owner.viewModel.deviceList.value = owner.viewModel.deviceList.value
        val tilt = owner.viewModel.mode.value
        tilt?.toInt()

        withContext(Dispatchers.IO) {
            SaveDraftCoroutine(owner.viewModel).execute()
        }
    }
}
