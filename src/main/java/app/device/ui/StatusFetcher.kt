package app.device.ui

import brew.BrewRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BluetoothViewModel.statusFetcher(url: String, output: BrewRepository){
    // The blocking sync runs on IO; this call suspends until it finishes.
    withContext(Dispatchers.IO) { BrewDataSync(this@statusFetcher, url, output, null).invoke(this, null) }
}
