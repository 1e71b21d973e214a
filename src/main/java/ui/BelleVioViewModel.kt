/*
 * Holds chart and display state for one brew. addReading appends gravity and temperature points
 * relative to originX and widens the stored extremes. updateVisibleWindow copies the newest points
 * within a time window and tracks their y range. The format methods and updateDisplayTexts turn
 * the stored values into strings. addReading must run before updateVisibleWindow, because that
 * method calls last() and throws on an empty list.
 */
package ui

import android.util.Log
import androidx.databinding.h_2
import androidx.lifecycle.a0_2
import androidx.lifecycle.r0_2
import brew.BrewData
import brew.BrewMetrics
import brew.BrewRepository
import app.webhook.GravityCalibration
import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.Dispatchers
import app.bellevio.ui.SubscribeTopicCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToLong

class BelleVioViewModel(@JvmField val database: BrewRepository) : r0_2() {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the other children of this
     * scope.
     */
    @JvmField val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    @JvmField var chartRange = 0
    @JvmField var initialValue = 0f
    private var currentValue = 0f
    private var maxValue = 0.0
    private var minValue = 0.0
    @JvmField var maxScaled = 0f
    @JvmField var minScaled = 0f
    @JvmField var threshold = 0.0
    @JvmField var state = 0
    @JvmField var offset = 0.0

    @JvmField val pressurePoints = ArrayList<Entry>()
    @JvmField val temperaturePoints = ArrayList<Entry>()
    @JvmField val visiblePoints = ArrayList<Entry>()
    @JvmField val visibleLabels = ArrayList<Entry>()

    @JvmField var maxRate = 0f
    @JvmField var minRate = 0f
    @JvmField var originX = 0.0

    @JvmField val metrics = BrewMetrics(0L, 0.0, 0.0, null)

    @JvmField var lastSample: BrewData? = null
    @JvmField var brewId = 0L
    @JvmField var active = false
    @JvmField var elapsedSeconds = 0f
    @JvmField var celsius = false
    @JvmField var plato = false

    @JvmField val converter = GravityCalibration()

    @JvmField val currentText = h_2<String>()
    @JvmField val maxText = h_2<String>()
    @JvmField val minText = h_2<String>()
    @JvmField val maxPressureText = h_2<String>()
    @JvmField val slopeText = h_2<String>()
    @JvmField val rateText = h_2<String>()
    @JvmField val trackerData = a0_2<Any?>()

    init {
        celsius = true
        // -1000.0 marks that no reading has been recorded yet
        maxValue = -1000.0
        threshold = -2.0
        state = -2
        brewId = -1L

        currentText.d("--")
        maxText.d("--")
        minText.d("--")
        maxPressureText.d("--")
        slopeText.d("--")
        rateText.d("--")
    }

    suspend fun subscribeToTopic(brewId: Long, mac: String): Any =
        withContext(Dispatchers.Default) { SubscribeTopicCoroutine(mac, this@BelleVioViewModel, brewId, null).invokeSuspend(Unit) }

    fun addReading(metrics: BrewMetrics, useCelsius: Boolean) {
        val x = (metrics.timestamp - originX).toFloat()
        // When useCelsius is false, gravity goes through converter.toGravity, and temperature gets
        // offset added and is rounded half-up to one decimal, so 20.04 + 0.5 gives 20.5.
        val gravity = if (!useCelsius) converter.toGravity(metrics.gravity) else metrics.gravity.toFloat()
        val milliGravity = gravity * 1000f
        // scaled is plotted, while maxScaled and minScaled keep the value times 1000, so 1.050 is
        // stored as 1050.
        val scaled = milliGravity / 1000f
        val temp = if (!useCelsius) {
            BigDecimal.valueOf(metrics.temperature + offset).setScale(1, RoundingMode.HALF_UP).toDouble()
        } else {
            metrics.temperature
        }
        pressurePoints.add(Entry(x, scaled))
        temperaturePoints.add(Entry(x, temp.toFloat()))

        // The first reading seeds both extremes from itself; later readings only widen them.
        if (maxValue == -1000.0) {
            maxValue = temp
            minValue = temp
            minScaled = milliGravity
            maxScaled = milliGravity
        } else {
            if (temp > maxValue) maxValue = temp
            if (temp < minValue) minValue = temp
            if (milliGravity > maxScaled) maxScaled = milliGravity
            if (milliGravity < minScaled) minScaled = milliGravity
        }
        currentValue = scaled
    }

    fun updateVisibleWindow(window: Float) {
        // x was stored relative to originX, so adding originX back gives the absolute timestamp
        // times 1000, and window is compared in the same units.
        val lastX = pressurePoints.last().x * 1000f + originX * 1000f
        // Walk back from the newest point to the latest one that lies at least `window` before it
        var startIndex = pressurePoints.size - 1
        while (startIndex >= 0 && (lastX - (pressurePoints[startIndex].x * 1000f + originX * 1000f)) < window) {
            startIndex--
        }
        visiblePoints.clear()
        visibleLabels.clear()

        // startIndex stays -1 when every point lies inside the window; all points are then shown,
        // and the range comes from the stored extremes divided by 1000.
        if (startIndex != -1) {
            for (i in startIndex until pressurePoints.size) {
                visiblePoints.add(pressurePoints[i])
                visibleLabels.add(temperaturePoints[i])
                val rate = pressurePoints[i].y
                // A maxRate of 0 counts as unset, and nothing here resets it, so the range only
                // widens across calls.
                if (maxRate == 0.0f) {
                    maxRate = rate
                    minRate = rate
                } else {
                    if (rate > maxRate) maxRate = rate
                    if (rate < minRate) minRate = rate
                }
            }
        } else {
            visiblePoints.addAll(pressurePoints)
            visibleLabels.addAll(temperaturePoints)
            maxRate = maxScaled / 1000f
            minRate = minScaled / 1000f
        }
    }

    fun formatChangePercent(): String {
        // NaN is checked first because roundToLong throws on NaN, which happens when both values
        // are 0. For example, initial 1.050 and current 1.010 give 4.158, then 527.05 after
        // scaling, and 527 after rounding, so the result is "5.27%".
        val diff = (initialValue - currentValue) * 1.05 / currentValue * 100.0
        if (java.lang.Double.isNaN(diff)) return "--"
        return ((diff / 0.789 * 100.0).roundToLong() / 100f).toString() + "%"
    }

    fun formatRelativeChange(): String {
        Log.i("MOG Enter", initialValue.toString())
        Log.i("MOF enter", currentValue.toString())
        // An initial value of 1.0 would make the divisor zero. For example, initial 1.050 and
        // current 1.010 give 0.04 / 0.05 * 10000 = 8000, so the result is "80.0%".
        if (initialValue == 1.0f) return "--"
        val diff = (initialValue - currentValue) / (initialValue - 1) * 10000
        return (diff.roundToLong() / 100f).toString() + "%"
    }

    fun updateDisplayTexts() {
        // The unit suffix follows the celsius field, not the flag passed to addReading.
        if (celsius) {
            maxText.d(maxValue.toString() + "°C")
        } else {
            maxText.d(maxValue.toString() + "°F")
        }
        currentText.d(minValue.toString() + if (celsius) "°C" else "°F")
        if (plato) {
            // These show the values times 1000 truncated by toInt, so 1050.0 becomes "1050°P".
            maxPressureText.d(maxScaled.toInt().toString() + "°P")
            minText.d(minScaled.toInt().toString() + "°P")
        } else {
            maxPressureText.d(maxScaled.toInt().toString())
            minText.d(minScaled.toInt().toString())
        }
    }
}
