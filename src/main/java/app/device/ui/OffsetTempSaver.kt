/*
 * Runs a BrewDataSync, built from this view model, the offset text and the repository, on
 * Dispatchers.IO, and suspends the caller until it returns.
 */
package app.device.ui

import brew.BrewRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BluetoothViewModel.saveOffsetTemp(offsetTemp: String, brewRepository: BrewRepository){
    withContext(Dispatchers.IO) { BrewDataSync(this@saveOffsetTemp, offsetTemp, brewRepository, null).invoke(this, null) }
}
