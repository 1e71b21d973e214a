package app.dialog

import android.content.Context
import android.util.TypedValue
import androidx.appcompat.app.AlertDialog

/** The dialog DialogBuilder.create() builds: an appcompat AlertDialog with its [controller]. */
class ControllerAlertDialog(context: Context, themeResId: Int) : AlertDialog(context, themeResId) {
    val controller = AlertController(this)

    companion object {
        /** A full theme resource id is kept; anything else gives the theme's alertDialogTheme. */
        fun resolveDialogTheme(context: Context, resid: Int): Int {
            if ((resid ushr 24 and 0xff) >= 1) {
                return resid
            }
            val outValue = TypedValue()
            context.theme.resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, outValue, true)
            return outValue.resourceId
        }
    }
}
