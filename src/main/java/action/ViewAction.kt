package action

import android.view.View

/** An action run on a view, answering whether it was handled. */
interface ViewAction {
    fun onClick(view: View): Boolean
}
