package app.calibration

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Lets Kotlin call the Java [CalibrationViewModel.storeCalibration] (continuation last) as the suspend function it is. */
suspend fun CalibrationViewModel.storeCalibration(mac: String, calibration: String) {
    suspendCoroutineUninterceptedOrReturn<Unit> { storeCalibration(mac, calibration, it) }
}
