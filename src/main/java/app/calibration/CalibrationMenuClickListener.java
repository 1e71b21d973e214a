/*
 * Handles clicks on the calibration menu rows, with the option number fixed at construction.
 * Options 0, 1 and 2 set the shared view model's mode to 5, 2 and 3. Each of them does so only
 * when offsetTemp is non-null; otherwise it shows a short Snackbar with the waiting-for-first-data
 * message. Option 3 enqueues an "offset" operation and then shows a long "coming soon" Snackbar.
 * Any other option opens a bottom sheet that holds a factory-calibration button. Options 0 to 3
 * throw if the owner's viewModel was never set.
 */
package app.calibration;

import android.view.View;
import android.widget.Button;

import ba.IntrinsicsKt;

import com.raldalia.hydro.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

public final class CalibrationMenuClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 have their own branches; any other value, such as 4, falls to the default
     * branch.
     */
    public final int option;
    /**
     * Supplies the view model, the string resources and the layout inflater that the branches use.
     */
    public final CalibrationMainFragment owner;

    public CalibrationMenuClickListener(CalibrationMainFragment calibrationMainFragment, int i) {
        this.option = i;
        this.owner = calibrationMainFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.option;
        CalibrationMainFragment owner = this.owner;
        // Only case 1 assigns this; there it holds the result of the offsetTemp check.
        Boolean valueOf = null;
        switch (i) {
            case 0:
                int i_root_index = CalibrationMainFragment.ROOT_INDEX;
                IntrinsicsKt.checkNotNullParameter("this$0", owner);
                CalibrationViewModel viewModel = owner.viewModel;
                if (viewModel == null) {
                    IntrinsicsKt.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Same gate as in case 1: mode changes only after offsetTemp has a value,
                // otherwise the user sees the waiting message.
                if (viewModel.offsetTemp !=  null) {
                    viewModel.mode.setValue(5);
                }
                else {
                    String string = owner.getString(R.string.calib_menu_screen_waiting_first_data);
                    // The Snackbar is anchored to the clicked view, from which it looks up a
                    // parent to show in.
                    Snackbar.make(view, string, Snackbar.LENGTH_SHORT).show();
                }
                break;

            case 1:
                int i1 = CalibrationMainFragment.ROOT_INDEX;
                IntrinsicsKt.checkNotNullParameter("this$0", owner);
                CalibrationViewModel viewModel3 = owner.viewModel;
                if (viewModel3 != null) {
                    // The boolean is boxed into valueOf and unboxed again by the if below.
                    valueOf = viewModel3.offsetTemp !=  null;
                    if (valueOf) {
                        viewModel3.mode.setValue(2);
                    }
                    else {
                        // Empêcher l'utilisateur d'accéder au prochain menu tant qu'il n'a pas reçu sa première donnée
                        String string = owner.getString(R.string.calib_menu_screen_waiting_first_data);
                        Snackbar.make(view, string, Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    IntrinsicsKt.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                break;

            case 2:
                int i2 = CalibrationMainFragment.ROOT_INDEX;
                IntrinsicsKt.checkNotNullParameter("this$0", owner);
                CalibrationViewModel viewModel5 = owner.viewModel;
                if (viewModel5 != null) {
                    if (viewModel5.offsetTemp != null) {
                        viewModel5.mode.setValue(3);
                    }
                    else {
                        String string = owner.getString(R.string.calib_menu_screen_waiting_first_data);
                        Snackbar.make(view, string, Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    IntrinsicsKt.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                break;

            case 3:
                int i3 = CalibrationMainFragment.ROOT_INDEX;
                IntrinsicsKt.checkNotNullParameter("this$0", owner);
                CalibrationViewModel viewModel7 = owner.viewModel;
                if (viewModel7 != null) {
                    // The "coming soon" message below is shown on every click, after the operation
                    // is enqueued.
                    viewModel7.enqueueOperation("offset");
                    String string = owner.getString(R.string.coming_soon);
                    Snackbar.make(view, string, Snackbar.LENGTH_LONG).show();
                }
                else {
                    IntrinsicsKt.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                break;

            default:
                int i4 = CalibrationMainFragment.ROOT_INDEX;
                IntrinsicsKt.checkNotNullParameter("this$0", owner);
                // A new dialog is created on each click, using the clicked view's context, so
                // repeated clicks each open their own sheet.
                BottomSheetDialog avoirAngleDialog = new BottomSheetDialog(view.getContext());
                // Inflated with a null root, so the XML root is not attached to any parent;
                // setContentView below gives it the dialog as parent.
                View angleView = owner.getLayoutInflater().inflate(R.layout.bottomsheet_factory_calib, null);
                IntrinsicsKt.checkNotNullExpressionValue("inflate(...)", angleView);
                ((Button)angleView.findViewById(R.id.button_factory_calib)).setOnClickListener(new ActionClickListener(owner, 2, avoirAngleDialog));
                avoirAngleDialog.setContentView(angleView);
                avoirAngleDialog.show();
                break;

        }
    }
}
