/*
 * Parses a brew's stored JSON readings into gravity and temperature chart entries, tracks their
 * extremes and writes summary strings into the view model's text holders. When changePoint is an
 * index below the previous call's selectedIndex, that reading is dropped and both point lists are
 * cleared before refilling. Otherwise new entries are appended to whatever the lists already hold.
 * selectedIndex is left at the reading count for the next call.
 */
package app.weldalia

import brew.BrewData
import brew.BrewMetrics
import com.github.mikephil.charting.data.Entry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

/**
 * Returns false, changing nothing, when chartJson is empty or holds no points; otherwise fills
 * points, temperaturePoints and the summary texts.
 */
internal suspend fun ChartDataUpdateCoroutine(brew: BrewData, changePoint: Int, viewModel: WeldaLiaViewModel): Boolean{
    val chartJson = brew.brewArrayData
    if (chartJson.length <= 0) {
        return false
    } else {
        // The calibration offset is added to each temperature and rounded half-up to one decimal;
        // for example, an offset of 0.5 and a reading of 20.04 give 20.54, shown as 20.5.
        var tempOffset = brew.brewCalibTemp.toDoubleOrNull() ?: 0.0
        val readingsType = object : TypeToken<ArrayList<BrewMetrics>>() {}.type
        val gson = Gson()
        val brewPoints = gson.fromJson<ArrayList<BrewMetrics>>(chartJson, readingsType)
        val baseValue = brew.brewReferenceTime
        if (brewPoints.isEmpty()) {
            return false
        }
        // The upper bound is the reading count from the previous call, so any index from 0 to that
        // count minus one is removed here.
        if (changePoint != -1 && changePoint < viewModel.selectedIndex) {
            brewPoints.removeAt(changePoint)
            viewModel.points.clear()
            viewModel.temperaturePoints.clear()
        }

        viewModel.selectedIndex = brewPoints.size

        var max = 0f
        var min = 0f
        var sgY = 0f
        var maxTemp = -1000.0
        var minTemp = 0.0
        for (metric in brewPoints) {
            // X is the reading's distance from the brew's reference time, so the first reading
            // sits near zero.
            val sgX: Float = (metric.timestamp - baseValue).toFloat()
            // After the loop this holds the last reading's timestamp.
            viewModel.maxValue = metric.timestamp.toDouble()
            // Gravity is kept in thousandths while extremes are tracked and divided back by 1000
            // for the entry, so max and min below are in thousandths.
            sgY = viewModel.calibration.convert(metric.gravity) * 1000
            metric.temperature = BigDecimal.valueOf(tempOffset + metric.temperature).setScale(1, RoundingMode.HALF_UP).toDouble()
            viewModel.points.add(Entry(sgX, sgY / 1000))
            viewModel.temperaturePoints.add(Entry(sgX, metric.temperature.toFloat()))
            // -1000.0 marks the first reading, which seeds all four extremes.
            if (maxTemp == -1000.0){
                maxTemp = metric.temperature
                minTemp = metric.temperature
                max = sgY
                min = sgY
            }else{
                if (metric.temperature > maxTemp){
                    maxTemp = metric.temperature
                }
                if (metric.temperature < minTemp){
                    minTemp = metric.temperature
                }
                if(sgY>max){
                    max = sgY
                }
                if(sgY<min){
                    min = sgY
                }
            }

        }

        // minValue is the last reading's gravity, not the smallest one.
        viewModel.minValue = (sgY / 1000)
        viewModel.currentValue = (viewModel.points[0] as Entry).y
        var tempUnit = "\u00b0F"
        if (viewModel.celsius){
            tempUnit = "\u00b0C"
            viewModel.batteryText.d("$maxTemp$tempUnit")
        }else{
            tempUnit = "\u00b0F"
            viewModel.batteryText.d("$maxTemp$tempUnit")
        }
        val minTempStr = "$minTemp$tempUnit"
        viewModel.rssiText.d(minTempStr)
        if(viewModel.plato){
            // max and min are gravity thousandths truncated by toInt, not temperatures.
            viewModel.temperatureText.d("${max.toInt()}\u00b0P")
            viewModel.gravityText.d("${min.toInt()}\u00b0P")
        }else{
            viewModel.temperatureText.d("${max.toInt()}")
            viewModel.gravityText.d("${min.toInt()}")
        }
        val originalGravity = viewModel.currentValue
        val finalGravity = viewModel.minValue
        // For an original gravity of 1.050 and a final of 1.010, this gives 0.042 / 1.010 * 100 /
        // 0.789, or about 5.2705, which times 100 rounds to 527 and displays as "5.27%".
        val originalCalculated = ((originalGravity - finalGravity) * 1.05 / finalGravity * 100 / 0.789 * 100).roundToInt().toFloat()
        val calculatedString = "${originalCalculated / 100}%"
        viewModel.angleText.d(calculatedString)
        // Same example: (1.050 - 1.010) / 0.050 * 10000 = 8000, which displays as "80.0%".
        val tillDiff = ((viewModel.currentValue  - viewModel.minValue) / (viewModel.currentValue  -1) * 10000).roundToInt().toFloat()
        val tillDiffString = "${tillDiff / 100}%"
        viewModel.tiltText.d(tillDiffString)


        // The edited list, with the stored temperatures, is saved only when a changePoint was
        // given.
        if (changePoint != -1) {
            // filterIndexed keeps every index except changePoint, so an index past the end removes
            // nothing.
            brew.brewArrayData = gson.toJson(gson.fromJson<ArrayList<BrewMetrics>>(chartJson, readingsType).filterIndexed { i, _ -> i != changePoint })
            viewModel.database.updateBrew(brew)
        }

    }
    return true

}
