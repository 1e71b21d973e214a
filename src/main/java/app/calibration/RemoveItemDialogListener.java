/*
 * Confirms a calibration row deletion. It removes the row at the captured position from
 * deviceList, passes the same list back to deviceList.j, then launches SaveDraftJob on the
 * fragment's scope so the shortened draft is written.
 */
package app.calibration;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class RemoveItemDialogListener implements DialogInterface.OnClickListener {
    public final CalibrationFragment fragment;
    public final int position;

    public RemoveItemDialogListener(CalibrationFragment calibrationFragment, int i) {
        this.fragment = calibrationFragment;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CalibrationFragment calibrationFragment = this.fragment;

        ba.i_2.w("this$0", calibrationFragment);
        CalibrationViewModel calibrationViewModel = calibrationFragment.viewModel;
        if (calibrationViewModel != null) {
            Object d = calibrationViewModel.deviceList.d();
            ba.i_2.s(d);
            ArrayList<Object> devices = (ArrayList) d;

            // position is an int, so ArrayList.remove(int) drops by index. An index past the end,
            // for example because the list shrank after the dialog opened, throws
            // IndexOutOfBoundsException.
            devices.remove(this.position);
            CalibrationViewModel calibrationViewModel2 = calibrationFragment.viewModel;

            if (calibrationViewModel2 != null) {

                calibrationViewModel2.deviceList.j(calibrationViewModel2.deviceList.d());

                ba.i_2.b0(calibrationFragment.scope, null, new SaveDraftJob(calibrationFragment, null), 3);
                return;

            }
        }
        ba.i_2.M0("viewModel");
        throw null;
    }
}
