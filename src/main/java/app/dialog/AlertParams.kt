/*
 * Plain mutable holders that each start null and hold no logic; setting one changes no dialog
 * until something reads it back.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View

/** The arguments DialogBuilder collects for the dialog it creates. */
class AlertParams(val context: Context) {
    var title: CharSequence? = null
    var icon: Drawable? = null
    var customTitleView: View? = null
    var message: CharSequence? = null
    /**
     * Text and listener are set separately, so a button can have text while its listener stays
     * null.
     */
    var positiveButtonText: CharSequence? = null
    var positiveButtonListener: DialogInterface.OnClickListener? = null
    var negativeButtonText: CharSequence? = null
    var negativeButtonListener: DialogInterface.OnClickListener? = null
    var cancelListener: DialogInterface.OnCancelListener? = null
    var keyListener: DialogInterface.OnKeyListener? = null
}
