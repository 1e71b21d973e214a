package app.devices

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ScanViewModel.fetchFlowBrew() {
    // The load runs on IO and the caller stays suspended until it ends.
    withContext(Dispatchers.IO) {
        SaveDeviceJob(this@fetchFlowBrew, null).o(Unit)
    }
}
