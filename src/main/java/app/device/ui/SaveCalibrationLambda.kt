/*
 * Hands the offset, as text, and the view model's MAC to SaveCalibCoroutine on the IO dispatcher.
 */
package app.device.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveCalibrationLambda (private val viewModel: BluetoothViewModel, private val offset : Double) {
    suspend operator fun invoke() {
        viewModel.mac.let { withContext(Dispatchers.IO) { SaveCalibCoroutine(viewModel, offset.toString(), it, null).invoke(this, null) } }
    }
}
