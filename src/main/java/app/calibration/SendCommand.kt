package app.calibration

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Lets Kotlin call the Java [CalibrationViewModel.sendCommand] (continuation last) as the suspend function it is. */
suspend fun CalibrationViewModel.sendCommand(command: String, name: String) {
    suspendCoroutineUninterceptedOrReturn<Unit> { sendCommand(command, name, it) }
}
