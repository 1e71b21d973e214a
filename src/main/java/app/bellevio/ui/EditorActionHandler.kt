/*
 * Handles the keyboard Done action on a comment field. It hides the soft keyboard, changes the
 * field's focus settings and, only when the text differs from the last saved text, launches a save
 * for the given timestamp in the activity's scope.
 */
package app.bellevio.ui

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.raldalia.hydro.belleVio.BelleVioActivity
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch

class EditorActionHandler(
    private val inputLayout: TextInputLayout,
    private var oldText: String,
    private val activity: BelleVioActivity,
    private val timestamp: Long
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        // Any other action returns false, so the event is not consumed here.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)

            inputLayout.editText!!.also {
                it.isFocusable = false
                it.isFocusableInTouchMode = true
            }

            val textValue = inputLayout.editText!!.text.toString()
            // oldText starts as the value at construction and then follows each saved text, so
            // each Done compares against the last saved text.
            if (oldText != textValue) {
                oldText = textValue
                // The save runs in activity.scope, so this listener returns at once. oldText is
                // updated before the launch, so a repeated Done with the same text does not save
                // again.
                activity.scope.launch { saveComment(activity, timestamp, textValue) }
            }
            handled = true
        }
        return handled
    }
}
