package app.coroutines

import android.graphics.drawable.Animatable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.device.ui.ManageFloatyDialog
import fr.castorflex.android.circularprogressbar.CircularProgressBar

/** Observer callback whose behaviour is chosen by [kind]; [first], [second] and [third] are what it works on. */
class CombinedLambda(val kind: Int, val first: Any?, val second: Any?, val third: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Accelerometer offset (CalibrationFragment, offsetResult): 0 means the offset run was sent and
            // its reply is awaited; any other value is the probe's "O:" reply, shown by the animation.
            2 -> {
                val result = value as Int? ?: return
                if (result == 0) {
                    (first as Button).visibility = View.INVISIBLE
                    (second as CircularProgressBar).visibility = View.VISIBLE
                } else {
                    (second as CircularProgressBar).visibility = View.INVISIBLE
                    with(third as ImageView) {
                        visibility = View.VISIBLE
                        (drawable as Animatable).start()
                    }
                }
            }
            // Tilt angle on the angle calibration panel (ManageFloatyDialog, progress): the text is
            // rewritten only when the angle differs from the one shown, which third holds.
            3 -> {
                val angle = value as Double? ?: return
                @Suppress("UNCHECKED_CAST")
                val shown = third as kotlin.jvm.internal.Ref.ObjectRef<Double?>
                if (shown.element != angle) {
                    shown.element = angle
                    (first as TextView).text = String.format("%.1f°", angle)
                }
            }
            // One-point calibration (ManageFloatyDialog, devices): the first raw count that arrives
            // while a scan runs is the reading of the reference point; the scan then ends.
            4 -> {
                val dialog = first as ManageFloatyDialog
                val counts = value as ArrayList<*>? ?: return
                if (!dialog.viewModel.scanning || counts.isEmpty()) return
                val raw = (counts[0] as Int).toDouble()
                dialog.viewModel.distance = raw
                dialog.viewModel.deviceList.add(raw)
                dialog.viewModel.scanning = false
                dialog.binding.secondLabel.text = counts[0].toString()
                (second as Button).visibility = View.VISIBLE
                (third as CircularProgressBar).visibility = View.INVISIBLE
            }
        }
    }
}
