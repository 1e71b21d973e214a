/*
 * Parses the brew's JSON reading list with Gson and refills the pressure and temperature points
 * from it. It then stores the first pressure value as initialValue, updates the display texts and
 * resets chart state. Returns whether any readings were loaded.
 */
package app.bellevio.ui

import android.util.Log
import brew.BrewData
import brew.BrewMetrics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.BelleVioViewModel

// Rebuilds the chart entries from the brew's stored JSON readings.
suspend fun restoreChartEntries(brew: BrewData, viewModel : BelleVioViewModel): Boolean {
    val savedData = brew.brewArrayData
    if (savedData.isEmpty()) return false

    val listType = object : TypeToken<ArrayList<BrewMetrics>>() {}.type
    val entries: ArrayList<BrewMetrics>? = Gson().fromJson(savedData, listType)
    // The points are cleared before the empty-list check, so a stored empty array still wipes the
    // existing points.
    viewModel.pressurePoints.clear()
    viewModel.temperaturePoints.clear()


    if(entries!!.isEmpty()) return false
    entries.forEach {
        viewModel.addReading(it, false)
    }
    viewModel.initialValue = viewModel.pressurePoints[0].y
    Log.i("OG", viewModel.initialValue.toString())
    viewModel.updateDisplayTexts()
    withContext(Dispatchers.Default) {
        ResetChartStateCoroutine(viewModel, null).invokeSuspend(Unit)
    }
    return true
}
