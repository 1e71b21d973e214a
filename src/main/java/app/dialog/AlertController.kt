package app.dialog

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/**
 * What DialogBuilder.create() sets on a dialog's controller, handed to the dialog's public API
 * (appcompat's own AlertController is not reachable from here). Before the dialog is first shown
 * it has no title, icon or message views yet, so those are null.
 */
class AlertController(private val dialog: AlertDialog) {
    var customTitleView: View? = null
        set(value) { field = value; dialog.setCustomTitle(value) }
    var title: CharSequence? = null
        set(value) { field = value; dialog.setTitle(value) }
    val titleView: TextView? = null
    var icon: Drawable? = null
        set(value) { field = value; dialog.setIcon(value) }
    var iconId: Int = 0
        set(value) { field = value; if (value != 0) dialog.setIcon(value) }
    val iconView: ImageView? = null
    var message: CharSequence? = null
        set(value) { field = value; dialog.setMessage(value) }
    val messageView: TextView? = null

    fun setButton(whichButton: Int, text: CharSequence, listener: DialogInterface.OnClickListener?) {
        dialog.setButton(whichButton, text, listener)
    }
}
