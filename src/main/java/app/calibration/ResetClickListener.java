/*
 * Handles two calibration buttons on CalibrationFragment's view model, chosen by action. Action 0
 * sets sampleDelay to 1000, clears history and passes true to measuring. Any other action replaces
 * all operations with a single offset operation and passes 0 to offsetResult.
 */
package app.calibration;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final int action;
    public final CalibrationFragment fragment;

    public ResetClickListener(CalibrationFragment calibrationFragment, int i) {
        action=i;
        this.fragment = calibrationFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        CalibrationFragment calibrationFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = CalibrationFragment.defaultIndex;

                ba.i_2.w("this$0", calibrationFragment);
                CalibrationViewModel calibrationViewModel = calibrationFragment.viewModel;

                if (calibrationViewModel != null) {
                    calibrationViewModel.sampleDelay = "1000";
                    CalibrationViewModel calibrationViewModel2 = calibrationFragment.viewModel;
                    if (calibrationViewModel2 != null) {
                        // This order leaves history empty by the time measuring.j(true) runs.
                        calibrationViewModel2.history.clear();
                        CalibrationViewModel calibrationViewModel3 = calibrationFragment.viewModel;
                        if (calibrationViewModel3 != null) {

                            calibrationViewModel3.measuring.j(true);

                            return;
                        }
                    }
                    ba.i_2.M0("viewModel");
                    throw null;
                }
                ba.i_2.M0("viewModel");
                throw null;
            // Every action other than 0 lands here.
            default:

                int i3 = CalibrationFragment.defaultIndex;

                ba.i_2.w("this$0", calibrationFragment);
                CalibrationViewModel calibrationViewModel6 = calibrationFragment.viewModel;

                if (calibrationViewModel6 != null) {
                    // Clearing first drops the current and queued operations, so offset is the
                    // only operation left after the enqueue; enqueuing first would let the clear
                    // wipe it.
                    calibrationViewModel6.clearOperations();
                    CalibrationViewModel calibrationViewModel7 = calibrationFragment.viewModel;
                    if (calibrationViewModel7 != null) {
                        calibrationViewModel7.enqueueOperation("offset");
                        CalibrationViewModel calibrationViewModel8 = calibrationFragment.viewModel;
                        if (calibrationViewModel8 != null) {
                            calibrationViewModel8.offsetResult.j(0);

                            return;
                        }
                    }
                }
                ba.i_2.M0("viewModel");
                throw null;
        }
    }
}
