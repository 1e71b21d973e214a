/*
 * Click handler that shows a short toast pointing the user to the calibration center.
 */
package app.device.ui;

import android.view.View;
import android.widget.Toast;

import com.raldalia.hydro.R;

public final class CalibTipClickListener implements View.OnClickListener {
    public final int option;

    public CalibTipClickListener(int option) {
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        // Both branches show the same toast with LENGTH_SHORT, so every option value, including 0,
        // gives the same result.
        switch (this.option) {
            case 0: {
                int defaultIndex = ManageFloatyDialog.DEFAULT_INDEX;
                Toast.makeText(view.getContext(), R.string.dialog_calib_use_calib_center, Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                int defaultIndex = ManageFloatyDialog.DEFAULT_INDEX;
                Toast.makeText(view.getContext(), R.string.dialog_calib_use_calib_center, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
