/*
 * On show, forces a bottom sheet dialog's internal sheet fully expanded and attaches a
 * BottomSheetStateListener to its behavior.
 */
package app.devices

import android.content.DialogInterface
import android.widget.FrameLayout
import com.raldalia.hydro.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        // Only a BottomSheetDialog is accepted; any other dialog throws ClassCastException.
        val d = dialogInterface as BottomSheetDialog
        val bottomSheetInternal: FrameLayout? =
            d.findViewById(R.id.design_bottom_sheet)
        // Throws NullPointerException if no design_bottom_sheet view exists.
        val behavior = BottomSheetBehavior.from<FrameLayout>(bottomSheetInternal!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val bottomSheetCallback = BottomSheetStateListener(0, behavior)
        // Adds the callback only once
        behavior.addBottomSheetCallback(bottomSheetCallback)
    }
}
