package app.devices;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The mode decides which type target must be. Mode 0 needs a BottomSheetBehavior, mode 1 a
 * BottomSheetDialog, and any other mode a BottomSheetDialogFragment. Any other type throws
 * ClassCastException.
 */
public final class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public final int mode;
    public final Object target;

    public BottomSheetStateListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    // Reacts to bottom sheet state changes (1 = dragging, 3 = expanded, 5 = hidden)
    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        switch (mode) {
            case 0:
               // Only the dragging state leads to a call with state 3. Every other state is
               // ignored.
               if (newState == 1) {
                  ((BottomSheetBehavior<?>) target).setState(3);
               }
               return;
            case 1:
               if (newState == 5) {
                   ((BottomSheetDialog) target).cancel();
               }
               return;
            default:
               if (newState == 5) {
                   androidx.fragment.app.DialogFragment dialog = (BottomSheetDialogFragment) target;
                   // The dialog reacts only when the sheet reaches the hidden state.
                   dialog.dismiss();
               }
               return;
        }
    }

    @Override
    public final void onSlide(View view, float slideOffset) { }
}
