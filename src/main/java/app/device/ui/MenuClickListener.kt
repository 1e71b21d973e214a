/*
 * Handles taps on the menu rows of ManageFloatyDialog; menuIndex, fixed when the listener is
 * built, picks the action. Most branches slide between the menu and secondary layouts with
 * ManageFloatyDialog.slideTransition and update the dialog's shared view model: status, paired
 * flag, title and subtitle text, and the calibration and device lists. Some send a command through
 * the view model's service or launch a save in the view model's scope. Others only show a toast
 * when a firmware or connection check fails. Indexes 1, 3 and 11, and any index not listed, hand
 * off to setupEditMenu with a mode number.
 */
package app.device.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.raldalia.hydro.R
import kotlinx.coroutines.launch
import org.json.JSONObject

class MenuClickListener(
    fragment: ManageFloatyDialog,
    secondaryLayout: ConstraintLayout,
    menuLayout: LinearLayout,
    menuIndex: Int
) : View.OnClickListener {

    val fragment: ManageFloatyDialog = fragment
    val menuIndex: Int = menuIndex
    val menuLayout: LinearLayout = menuLayout
    val secondaryLayout: ConstraintLayout = secondaryLayout

    /**
     * The two layout parameters have different types, so the compiler picks the overload from the
     * argument types and callers may pass the layouts in either order.
     */
    constructor(
        fragment: ManageFloatyDialog,
        menuLayout: LinearLayout,
        secondaryLayout: ConstraintLayout,
        menuIndex: Int
    ) : this(fragment, secondaryLayout, menuLayout, menuIndex)

    // Each index is one action of the dialog's menus
    override fun onClick(v: View) {
        when (menuIndex) {
            0 -> {
                // The arguments (menuLayout, secondaryLayout, false) recur in each branch that
                // ends an action, and (secondaryLayout, menuLayout, true) recurs in each branch
                // that opens one.
                ManageFloatyDialog.slideTransition(menuLayout, secondaryLayout, false)
                fragment.viewModel.status = 0
            }

            1 -> fragment.setupEditMenu(secondaryLayout, menuLayout, 2)

            2 -> {
                // firmwareVersion is compared as a version number here, as it is against version_floaty in
                // case 10.
                if (fragment.viewModel.firmwareVersion >= 2.5) {
                    // The ANGLE command is sent only when connectionState is at least 2.
                    if (fragment.viewModel.connectionState >= 2) {
                        ManageFloatyDialog.slideTransition(secondaryLayout, menuLayout, true)
                        fragment.viewModel.paired = true
                        val obj = JSONObject()
                        obj.put("CMD", "ANGLE")
                        // Sends the JSON text {"CMD":"ANGLE"} through the service; the !! throws
                        // NullPointerException if service is null.
                        fragment.viewModel.service!!.writeCharacteristic(obj.toString())
                    } else {
                        // Reached when the firmware is new enough but connectionState is below 2.
                        Toast.makeText(v.context, R.string.dialog_calib_only_v2, Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    // Reached when firmwareVersion is below 2.5, for example 2.4.
                    Toast.makeText(
                        fragment.requireContext(), fragment.getString(
                            R.string.bottomsheet_end_version_0
                        ), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            3 -> fragment.setupEditMenu(secondaryLayout, menuLayout, 4)

            4 -> {
                ManageFloatyDialog.slideTransition(menuLayout, secondaryLayout, false)
                // Clears the paired flag that case 2 set before the calibration is sent.
                fragment.viewModel.paired = false
                fragment.viewModel.sendCalibration()
            }

            5 -> {
                ManageFloatyDialog.slideTransition(menuLayout, secondaryLayout, false)
                // Resets the title and empties both lists, so the label assigned below reads back
                // the now-empty title.
                fragment.viewModel.titleText.setValue("")
                fragment.viewModel.calibrationValues.clear()
                fragment.viewModel.deviceList.clear()
                fragment.binding.secondLabel.text = fragment.viewModel.titleText.value
            }

            6 -> {
                // Does nothing unless the device list holds exactly one entry.
                if (fragment.viewModel.deviceList.size == 1) {
                    val viewModel = fragment.viewModel
                    // For example, a distance of 1069.0 gives 14000.0.
                    val barrelValue = 15069.0 - viewModel.distance
                    // launch returns at once, so the save may run after the lists are cleared
                    // below; only barrelValue is computed before the clearing.
                    viewModel.scope.launch {
                        SaveCalibrationLambda(
                            viewModel,
                            barrelValue.toDouble()
                        )()
                    }
                    ManageFloatyDialog.slideTransition(menuLayout, secondaryLayout, false)
                    fragment.viewModel.titleText.setValue("")
                    fragment.viewModel.calibrationValues.clear()
                    fragment.viewModel.deviceList.clear()
                    fragment.binding.secondLabel.text = fragment.viewModel.titleText.value
                }
            }

            7 -> {
                ManageFloatyDialog.slideTransition(menuLayout, secondaryLayout, false)
                fragment.viewModel.status = 0
                // Puts back the last saved text, which discards any edit made to the subtitle.
                fragment.viewModel.subtitleText.setValue(fragment.viewModel.lastCommand)
            }

            // Saves only when the subtitle is non-empty; the !! throws if its value is null.
            8 -> if (fragment.viewModel.subtitleText.value!!.isNotEmpty()) {
                val viewModel = fragment.viewModel
                viewModel.scope.launch { viewModel.saveWebhook() }
                ManageFloatyDialog.slideTransition(menuLayout, secondaryLayout, false)
                fragment.viewModel.status = 0
                // Storing the saved text here lets a later index 7 restore it.
                fragment.viewModel.lastCommand = fragment.viewModel.subtitleText.value!!
            }

            9 -> {
                ManageFloatyDialog.slideTransition(secondaryLayout, menuLayout, true)
                fragment.viewModel.status = 5
            }

            10 -> {
                // Nothing happens when BLE is not connected.
                if (fragment.isBleConnected()) {
                    if (fragment.viewModel.firmwareVersion < fragment.getString(R.string.version_floaty)
                            .toDouble()
                    ) {
                        val cm =
                            v.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        var connected = false
                        // On API 23 and above, connected becomes true only when the active network
                        // has Wi-Fi transport; a cellular-only or missing network leaves it false.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val activeNetwork = cm.activeNetwork
                            if (activeNetwork != null) {
                                val networkCapabilities =
                                    cm.getNetworkCapabilities(activeNetwork)
                                if (networkCapabilities != null) {
                                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                        connected = true
                                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                        connected = false
                                    }
                                }
                            }
                        } else {
                            // Below API 23 the Wi-Fi NetworkInfo is read directly; the !! throws
                            // if it is null.
                            @Suppress("DEPRECATION") val activeNetwork = cm.getNetworkInfo(
                                ConnectivityManager.TYPE_WIFI
                            )
                            connected = activeNetwork!!.isConnected
                        }
                        if (connected) {
                            ManageFloatyDialog.slideTransition(secondaryLayout, menuLayout, true)
                            // Status 4 together with stateLive 0 moves the dialog into its update
                            // step.
                            fragment.viewModel.status = 4
                            fragment.viewModel.stateLive.setValue(0)
                        } else {
                            // Formats the stored ssid into the message.
                            Toast.makeText(
                                v.context,
                                String.format(
                                    fragment.getString(R.string.dialog_update_connect_to_wifi),
                                    fragment.viewModel.ssid
                                ),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        // Firmware is already at or above version_floaty.
                        Toast.makeText(
                            v.context,
                            fragment.getString(R.string.toast_update_last_version),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            // Index 11 opens edit mode 0, and any other index opens mode 1.
            11 -> fragment.setupEditMenu(secondaryLayout, menuLayout, 0)

            else -> fragment.setupEditMenu(secondaryLayout, menuLayout, 1)
        }
    }
}
