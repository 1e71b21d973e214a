/*
 * Routes clicks from several screens through one View.OnClickListener. The constructor's kind
 * picks a branch of onClick, and that branch casts first, second and third to the types it needs.
 * Callers must therefore pass those values in the order and types the branch expects, or the cast
 * throws ClassCastException. The export branch hands its work to exportCsvOverwrite or
 * exportCsvNewFile on the activity's scope. The other branches update the calibration, recipe,
 * device and settings screens directly.
 */
package app.midatia

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import app.calibration.CalibrationFragment
import app.calibration.CalibrationMainFragment
import app.device.ui.ManageFloatyDialog
import app.devices.AddRecipeAdapter
import app.devices.AddRecipeViewHolder
import app.dialog.CancelableDialog
import brew.BrewDraft
import com.raldalia.hydro.R
import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity
import com.raldalia.hydro.mainActivity.ui.settings.SettingsFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import fr.castorflex.android.circularprogressbar.CircularProgressBar
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import com.google.android.material.snackbar.Snackbar

/**
 * Click listener shared by several screens: [kind] selects the action, and
 * [first], [second] and [third] carry the values that action works on.
 */
internal class ClickDispatchListener(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Kinds 0 to 5 have their own branches; any other value, negatives included, falls to the
        // webhook toggle.
        when (kind) {
            // Dialog submit → export to a CSV file named after the input.
            0 -> {
                val layout = first as TextInputLayout
                val activity = second as MidaTiaActivity
                val dialog = third as CancelableDialog
                // Only an empty name is rejected, and the dialog stays open with the error shown;
                // a name of spaces such as "  " has length 2 and passes.
                if (layout.editText!!.text.toString().length == 0) {
                    layout.error = activity.resources.getString(R.string.dialog_error_input)
                } else {
                    val fileName = layout.editText!!.text.toString()
                    // The launched export writes its result into this ref, but onClick does not
                    // wait for it and never reads it.
                    val flag = Ref.BooleanRef()
                    val OBFFileDir = File(activity.getExternalFilesDir(null), File.separator + "Floaty_CSV/");
                    // Existence is read before mkdirs, so it later picks the export function: an
                    // existing folder leads to exportCsvOverwrite and a freshly created one to
                    // exportCsvNewFile.
                    val OBFFileDirVal = OBFFileDir.exists()
                    if (!OBFFileDirVal) {
                        Log.i("Export", "not exist")
                    }
                    // If the folder is missing and mkdirs fails, no file is made and no message is
                    // shown, but the dialog is still dismissed below.
                    if (OBFFileDirVal || OBFFileDir.mkdirs()) {
                        // For the input "batch1" this is Floaty_CSV/batch1.csv under the app's
                        // external files directory.
                        val OBFCsv = File(OBFFileDir, fileName + ".csv");
                        try {
                            // An existing file is never replaced. If createNewFile returns false
                            // instead, neither export runs and nothing is shown.
                            if (OBFCsv.exists()) {
                                Snackbar.make(activity.binding.root, R.string.export_error_name, Snackbar.LENGTH_LONG).show()
                            } else if (OBFCsv.createNewFile()) {
                                if (OBFFileDirVal) {
                                    activity.scope.launch { exportCsvOverwrite(flag, activity, OBFCsv) }
                                } else {
                                    activity.scope.launch { exportCsvNewFile(flag, activity, OBFCsv) }
                                }
                            }
                        } catch (e: IOException) {
                            // An IOException from createNewFile shows the export error, and the dialog
                            // still closes.
                            e.printStackTrace()
                            Snackbar.make(activity.binding.root, R.string.export_error, Snackbar.LENGTH_LONG).show()
                        }
                    }
                    // Dismissal happens right after the launch, so the export and its snackbar
                    // complete after the dialog has closed.
                    dialog.dismiss()
                }
            }

            // Start/confirm the measuring delay.
            1 -> {
                val editText = first as TextInputEditText
                val fragment = second as CalibrationFragment
                val root = third as View
                // An empty delay does nothing, and the keyboard stays open.
                if (editText.text.toString().length > 0) {
                    val imm =
                        fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(root.windowToken, 0)
                    fragment.viewModel.sampleDelay = editText.text.toString()
                    // The history is emptied before measuring.j(true) is called, so the new run
                    // starts with no old samples.
                    fragment.viewModel.history.clear()
                    fragment.viewModel.measuring.j(true)
                }
            }

            // Calibration unit toggle.
            2 -> {
                val tvResults = first as TextView
                val fragment = second as CalibrationMainFragment
                val btnSwitch = third as Button
                tvResults.text = "--"
                // firstLoad works as a toggle. Tap one (true) sends "sg" and sets it false; tap
                // two sends "angle" and sets it true. The button text always names the other mode.
                if (fragment.viewModel.firstLoad) {
                    fragment.viewModel.firstLoad = false
                    fragment.viewModel.enqueueOperation("sg");
                    btnSwitch.text = fragment.getString(R.string.calib_switch_angle)
                } else {
                    fragment.viewModel.firstLoad = true
                    fragment.viewModel.enqueueOperation("angle");
                    btnSwitch.text = fragment.getString(R.string.calib_switch_SG)
                }
            }

            // Recipe selection in the bottom-sheet list.
            3 -> {
                val holder = first as AddRecipeViewHolder
                val brew = second as BrewDraft
                val adapter = third as AddRecipeAdapter
                // A value of -1 from holder.d() makes the tap do nothing.
                if (holder.d() != -1) {
                    if (brew.active) {
                        Toast.makeText(
                            view.context,
                            R.string.bottomsheet_tv_statut_hydro_add_recipe,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // The old row is notified before selectedPosition changes and the new row
                        // after, so both rows rebind. Tapping the row that is already selected
                        // notifies it twice.
                        adapter.notifyItemChanged(adapter.selectedPosition)
                        adapter.selectedPosition = holder.d()
                        adapter.notifyItemChanged(adapter.selectedPosition)
                    }
                }
            }

            // Scan for devices in the manage-floaty dialog.
            4 -> {
                val dialog = first as ManageFloatyDialog
                val addBtnCalib = second as Button
                val progressAddCalib = third as CircularProgressBar
                // Scanning starts only when titleText is non-empty; a null from get() throws
                // through the !! operator.
                if (dialog.viewModel.titleText.get()!!.length > 0) {
                    // The device list is emptied before scanning is set to true; a null devices
                    // value throws here.
                    dialog.viewModel.devices.value!!.clear()
                    dialog.viewModel.scanning = true
                    // INVISIBLE keeps the button's layout space, so the progress bar takes its
                    // place without the layout shifting.
                    addBtnCalib.visibility = View.INVISIBLE;
                    progressAddCalib.visibility = View.VISIBLE
                }
            }

            // Leave the edit screen.
            5 -> {
                val dialog = first as ManageFloatyDialog
                val editMenu = second as View
                val editScreen = third as View
                ManageFloatyDialog.slideTransition(editMenu, editScreen, false)
            }

            // Webhook check toggle.
            else -> {
                val sharedPreferences = first as SharedPreferences
                val tv = second as TextView
                val fragment = third as SettingsFragment
                // A missing key counts as false, as in the settings screen, so the first tap turns the check on.
                if (sharedPreferences.getBoolean("iswebhookcheck", false)) {
                    // apply() saves in the background, and the label changes at once to match the
                    // new value.
                    sharedPreferences.edit().putBoolean("iswebhookcheck", false).apply()
                    tv.text = fragment.getString(R.string.settings_webhook_never)
                } else {
                    sharedPreferences.edit().putBoolean("iswebhookcheck", true).apply()
                    tv.text = fragment.getString(R.string.settings_webhook_always)
                }
            }
        }
    }
}
