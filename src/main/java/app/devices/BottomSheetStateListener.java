package app.devices;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The mode decides which type target must be. Mode 0 needs a BottomSheetBehavior, mode 1 a p4.f_2,
 * and any other mode a p4.g_2. Any other type throws ClassCastException.
 */
public final class BottomSheetStateListener extends p4.b_2 {
    public final int mode;
    public final Object target;

    public BottomSheetStateListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    // Reacts to bottom sheet state changes (1 = dragging, 3 = expanded, 5 = hidden)
    @Override
    public final void c(View bottomSheet, int newState) {
        switch (mode) {
            case 0:
               // Only the dragging state leads to a call with state 3. Every other state is
               // ignored.
               if (newState == 1) {
                  ((BottomSheetBehavior<?>) target).E(3);
               }
               return;
            case 1:
               if (newState == 5) {
                   ((p4.f_2) target).cancel();
               }
               return;
            default:
               if (newState == 5) {
                   androidx.fragment.app.s_2 dialog = (p4.g_2) target;
                   int dismissState = p4.g_2.A;
                   // The dialog reacts only when the sheet reaches the hidden state.
                   dialog.h(false, false);
               }
               return;
        }
    }

    @Override
    public final void b(View view) { }
}
