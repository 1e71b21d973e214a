/*
 * Switches the dialog's update views to their finished state: it shows the end text, reveals the
 * button and completion image, hides the progress bar and starts the image's animation. It changes
 * views, so it has to run on the main thread.
 */
package app.device.ui

import android.graphics.drawable.Animatable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.raldalia.hydro.R

class UpdateStateRunnable(status: TextView,
 manageFloatyDialog: ManageFloatyDialog,
  refUpdateButton: Button,
  updateCompleted: ImageView,
  updateProgress: ProgressBar) :
    Runnable {

    val status: TextView = status
    val manageFloatyDialog: ManageFloatyDialog = manageFloatyDialog
    val refUpdateButton: Button = refUpdateButton
    val updateCompleted: ImageView = updateCompleted
    val updateProgress: ProgressBar = updateProgress

    override fun run() {
        status.text = manageFloatyDialog.getString(R.string.dialog_update_state_end)
        refUpdateButton.visibility = View.VISIBLE
        updateCompleted.visibility = View.VISIBLE
        // INVISIBLE keeps the bar's space in the layout, so the views around it do not shift; the
        // next line's cast throws ClassCastException if the drawable is not Animatable.
        updateProgress.visibility = View.INVISIBLE
        (updateCompleted.drawable as Animatable).start()
    }
}
