/*
 * Routes a one-argument callback to one of several behaviours picked by an integer kind that is
 * fixed at construction. Each behaviour casts the argument and the stored target to the types it
 * needs. Kinds 1 to 7 update app screens: a calibration list, Bluetooth commands, progress and
 * button visibility, a text view, the final step of a setup sheet, and a Bluetooth button. Kinds 8
 * to 10 compute a value: an element's text, a substring, and a converted throwable. Kind 0 and any
 * kind not listed pass the argument to onError.
 */
package app.coroutines

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.drawable.Animatable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.raldalia.hydro.R
import com.raldalia.hydro.calibrationActivity.CalibrationActivity
import com.google.android.material.button.MaterialButton
import fr.castorflex.android.circularprogressbar.CircularProgressBar
import app.calibration.CalibrationFragment
import app.device.ui.ManageFloatyDialog
import app.devices.AddBrewSheet
import org.json.JSONObject

/** Callback whose behaviour is chosen by [kind]; [target] is the object it works on. */
class ConnectionStateHandler : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke and never changes after construction, so one instance always
     * behaves the same way.
     */
    val kind: Int
    /**
     * Held as Any and cast inside each branch, so the caller must pair each kind with a target of
     * the matching type, or that cast throws ClassCastException.
     */
    val target: Any

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    /**
     * Returns Unit for kinds 0 to 7 and for unlisted kinds; only kinds 8, 9 and 10 return a
     * computed value.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                onError(p1 as Throwable?)
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val payloads = p1 as ArrayList<Any?>?
                target as CalibrationFragment
                val adapter = target.adapter
                // A null list throws here, while an empty list still clears the adapter below and
                // leaves it empty.
                val hasDevices = payloads!!.isNotEmpty()
                val buildResult = payloads

                // Clearing before adding replaces the list instead of appending to it, and
                // notifyDataSetChanged then redraws every row.
                adapter.items.clear()
                if (hasDevices) {
                    adapter.items.addAll(buildResult)
                }
                adapter.notifyDataSetChanged()
                Unit
            }
            2 -> {
                val event = p1 as String?
                Log.i("pending ope Observer", "ENTER")
                // A null event only logs ENTER and sends nothing.
                event?.let {
                    Log.i("pending ope Observer", event)
                    val activity = target as CalibrationActivity
                    // When no service is bound, the event is dropped.
                    if (activity.bluetoothLeService != null) {
                        val root = JSONObject()
                        // "sg", "angle" and "offset" become a written command, while "read" and
                        // "notify" act on the service directly and any other event returns without
                        // writing. For "angle", the text written is {"CMD":"ANGLE"}.
                        val cmd =
                            when (event) {
                                "read" -> {
                                    activity.bluetoothLeService!!.readCharacteristic()
                                    return@let
                                }
                                "sg" -> {
                                    "CALIB"
                                }
                                "angle" -> {
                                    "ANGLE"
                                }
                                "offset" -> {
                                    "OFFSET"
                                }
                                "notify" -> {
                                    activity.bluetoothLeService!!.startNotify()
                                    return@let
                                }
                                else -> {
                                    return@let
                                }
                            }
                        root.put("CMD", cmd)
                        activity.bluetoothLeService!!.writeCharacteristic(root.toString())
                    }
                }
                Unit
            }
            3 -> {
                val visible = p1 as Boolean?
                target as CircularProgressBar
                val show = visible!!
                // INVISIBLE keeps the bar's space in the layout, and a null argument throws on the
                // line above.
                target.setVisibility(if (show) View.VISIBLE else View.INVISIBLE)
                Unit
            }
            4 -> {
                val event = p1 as String?
                target as TextView
                // A null event leaves the view with no text.
                target.text = event
                Unit
            }
            5 -> {
                val state = p1 as Int?
                target as AddBrewSheet
                val layout = target.constraintLayout
                // Without the sheet's layout, no state has any effect.
                if (layout != null) {
                    val progressFinal = layout.findViewById<ProgressBar>(R.id.progress_final)
                    val finalScreenText = layout.findViewById<TextView>(R.id.text_final_screen)
                    val animationImageView = layout.findViewById<ImageView>(R.id.imageView_animation)

                    // State 0 shows indeterminate progress, 1 plays the animation, and 2 and 3
                    // show error texts. Any other value changes nothing. Next is enabled for 1, 2
                    // and 3, and only 2 also enables Prev.
                    when (state) {
                        0 -> {
                            progressFinal.isIndeterminate = true
                            progressFinal.visibility = View.VISIBLE
                            animationImageView.visibility = View.GONE
                            finalScreenText.text = target.getString(R.string.bottomsheet_init_floaty)
                        }

                        1 -> {
                            progressFinal.visibility = View.INVISIBLE
                            animationImageView.visibility = View.VISIBLE
                            (animationImageView.drawable as Animatable).start()
                            finalScreenText.text = target.getString(R.string.bottomsheet_init_finish_floaty)
                            target.viewModel.nextEnabled.j(true)
                        }

                        3 -> {
                            progressFinal.visibility = View.INVISIBLE
                            animationImageView.visibility = View.INVISIBLE
                            finalScreenText.text = target.getString(R.string.bottomsheet_init_error_MPU)
                            target.viewModel.nextEnabled.j(true)
                        }

                        2 -> {
                            progressFinal.visibility = View.INVISIBLE
                            animationImageView.visibility = View.INVISIBLE
                            finalScreenText.text = target.getString(R.string.bottomsheet_init_error_wifi)
                            target.viewModel.nextEnabled.j(true)
                            target.viewModel.prevEnabled.j(true)
                        }
                    }
                }
                Unit
            }
            6 -> {
                val visible = p1 as Boolean?
                target as MaterialButton
                val show = visible!!
                target.setVisibility(if (show) View.VISIBLE else View.INVISIBLE)
                Unit
            }
            7 -> {
                val visible = p1 as Boolean?
                target as ManageFloatyDialog
                // True swaps the Bluetooth button to the named drawable: the running animation is
                // stopped, the new drawable is looked up by name in the app's package, and then it
                // is started.
                if (visible!!) {
                    (target.imgButtonBLE.drawable as Animatable).stop()
                    target.imgButtonBLE.setImageResource(target.resources.getIdentifier("ic_anim_ble_toconnect", "drawable", target.requireContext().packageName))
                    (target.imgButtonBLE.drawable as Animatable).start()
                } else {
                    // False disconnects first, and a scan or an enable request follows only when
                    // isConnected then reads false; isConnected holding null throws.
                    target.viewModel.disconnect()
                    if (!target.viewModel.isConnected.value!!) {
                        if (target.viewModel.bluetoothAdapter.isEnabled) {
                            target.startBleScan(target.ready)
                        } else {
                            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            // The system asks the user to turn Bluetooth on, with request code 0
                            // for the result.
                            target.startActivityForResult(enableBtIntent, 0)
                        }
                    }
                }
                Unit
            }
            8 -> {
                // An element identical to the target collection prints as a placeholder instead of
                // recursing into the collection's own text, and a null element prints as "null".
                if (p1 === target) "(this Collection)" else p1.toString()
            }
            9 -> {
                // Both ends of the range are included, so "hello" with 1..3 gives "ell".
                p1 as IntRange
                (target as CharSequence).substring(p1)
            }
            10 -> {
                p1 as Throwable
                @Suppress("UNCHECKED_CAST")
                val other = target as Function1<Throwable, Throwable?>
                // Any exception thrown by the conversion, including a null result reaching the !!,
                // makes this branch return null.
                kotlin.runCatching {
                    val converted = other(p1)!!
                    val jvmMsg = p1.message
                    val canonicalMsg = converted.message
                    // The converted throwable is kept only if its message equals the original's
                    // message or the original's toString. For an original with message "boom", a
                    // converted one saying "boom" is returned and one saying "other" gives null.
                    converted.takeIf {
                        canonicalMsg == jvmMsg
                            ||
                        canonicalMsg == p1.toString()
                    } ?: run { return@runCatching null }
                }.getOrNull()
            }
            else -> {
                // Kinds outside 0 to 10 end in onError, just like kind 0.
                onError(p1 as Throwable?)
                Unit
            }
        }
    }

    fun onError(e: Throwable?) {
        // Kinds 0 and 11 and the others that end here belonged to library callbacks that no app
        // code builds; the app uses kinds 1 to 7.
    }
}
