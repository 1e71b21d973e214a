/*
 * Handles two settings taps; the constructor that built the listener picks the action, with
 * (prefs, fragment) giving 0 and (fragment, prefs) giving 1. Action 0 opens the tutorial on the
 * first tap, tracked by the "firsthowtouse" preference. After that it shows the AddBrewSheet when
 * the needed permissions are held and requests them otherwise. Action 1 shows a dark-mode chooser
 * whose selections go to DarkModeClickListener.
 */
package app.device.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.view.View
import app.devices.AddBrewSheet
import com.raldalia.hydro.R
import com.raldalia.hydro.mainActivity.ui.settings.SettingsFragment
import com.raldalia.hydro.tutoActivity.WelcomeActivity

class SettingsClickListener : View.OnClickListener {
    // 0: tutorial or add-device sheet, 1: dark mode choice
    val action: Int
    val fragment: SettingsFragment
    val prefs: SharedPreferences

    constructor(prefs: SharedPreferences, fragment: SettingsFragment) {
        action = 0
        this.fragment = fragment
        this.prefs = prefs
    }

    constructor(fragment: SettingsFragment, prefs: SharedPreferences) {
        action = 1
        this.fragment = fragment
        this.prefs = prefs
    }

    override fun onClick (v: View) {
        when (action) {
            0 -> {
                // A missing key defaults to true, so it counts as the first time; the flag is
                // written false before the launch, so the tutorial opens only once.
                if (prefs.getBoolean("firsthowtouse", true)) {
                    prefs.edit().putBoolean("firsthowtouse", false).apply()
                    val i = Intent(v.context, WelcomeActivity::class.java)
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    i.putExtra("state", 2)
                    fragment.startActivity(i)
                } else {
                    // Does nothing while the fragment is not attached to an activity.
                    if (fragment.activity != null) {
                        // Android 12 (API 31) and above checks the Bluetooth permissions; older
                        // versions check the location permissions.
                        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) SettingsFragment.bluetoothPermissions else SettingsFragment.locationPermissions
                        if (SettingsFragment.hasPermissions(fragment.activity as Context, permissions)) {
                            val newFragment: AddBrewSheet = AddBrewSheet()
                            // The sheet reports back to this fragment with request code 3.
                            newFragment.setTargetFragment(fragment, 3)
                            newFragment.show(fragment.parentFragmentManager, "add_to_album")
                        } else {
                            // After the request the user must tap again to open the sheet, because
                            // this branch does not show it.
                            fragment.permissionLauncher.launch(permissions)
                        }
                    }
                }
            }

            else -> {
                // The same array goes to DarkModeClickListener, so the order system/yes/no must
                // match how that listener reads the tapped index.
                val items = arrayOf(
                    fragment.getString(R.string.settings_darkmode_system),
                    fragment.getString(R.string.settings_darkmode_yes),
                    fragment.getString(R.string.settings_darkmode_no)
                )
                val builder = AlertDialog.Builder(v.context)
                builder.setTitle(fragment.getString(R.string.settings_darkmode))
                builder.setItems(items, DarkModeClickListener(items, fragment, prefs))
                builder.show()
            }
        }
    }
}
