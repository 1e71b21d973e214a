/*
 * Routes a button tap to the calibration activity according to the fixed mode the listener was
 * built with: 0 goes back, 1 requests a measurement, and any other value runs the step chosen by
 * the view model's current mode. In view-model mode 2, a non-empty history launches
 * CalibrationOffsetJob in the activity's scope and requests another measurement. In mode 3, a
 * device list of at least four entries launches CalibrationFitJob. When the data is too short, a
 * long Snackbar on the tapped view shows a message instead.
 */
package app.calibration;

import android.view.View;

import com.raldalia.hydro.R;
import com.raldalia.hydro.calibrationActivity.CalibrationActivity;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import app.runtime.KotlinRuntime;
import com.google.android.material.snackbar.Snackbar;

public final class CalibrationClickListener implements View.OnClickListener {

    public final int mode;
    public final CalibrationActivity activity;

    public CalibrationClickListener(CalibrationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // mode is set once in the constructor, so one class serves several buttons; any value
        // other than 0 and 1 takes the default branch.
        switch (mode) {
            case 0:

                int MODE_Unset = CalibrationActivity.MODE_UNSET;

                KotlinRuntime.checkParameter("this$0", activity);
                activity.handleBackPress();
                return;
            case 1:
                int MODE_Unset1 = CalibrationActivity.MODE_UNSET;
                KotlinRuntime.checkParameter("this$0", activity);
                activity.requestMeasurement();
                return;
            default:

                int MODE_Unset2 = CalibrationActivity.MODE_UNSET;
                KotlinRuntime.checkParameter("this$0", activity);
                CalibrationViewModel viewModel = activity.viewModel;
                if (viewModel == null) {
                    KotlinRuntime.throwUninitialized("viewModel");

                    throw null;
                }

                Integer integer = (Integer) viewModel.mode.d();
                CoroutineScope scope = activity.scope;
                int messageId;
                // A null mode fails both this test and the one below, so the tap does nothing, the
                // same as for any mode other than 2 or 3.
                if (integer != null && integer == 2) {
                    CalibrationViewModel viewModel2 = activity.viewModel;
                    if (viewModel2 == null) {
                        KotlinRuntime.throwUninitialized("viewModel");
                        throw null;
                    }

                    // check if data has been recorded, if so compute calibration
                    if (!viewModel2.history.isEmpty()) {
                        CalibrationOffsetJob calibrationOffsetJob = new CalibrationOffsetJob(activity, null);
                        KotlinRuntime.launch(scope, null, calibrationOffsetJob, 3);
                        // The offset job is launched first and a new measurement is requested from
                        // the same tap, so both start from one click.
                        activity.requestMeasurement();
                        return;
                    }
                    messageId = R.string.calib_data_needed;
                } else {
                    if (integer == null || integer != 3) {
                        return;
                    }
                    CalibrationViewModel viewModel3 = activity.viewModel;
                    if (viewModel3 == null) {
                        KotlinRuntime.throwUninitialized("viewModel");
                        throw null;
                    }
                    Object readingsData = viewModel3.deviceList.d();
                    KotlinRuntime.checkNotNull(readingsData);

                    // For example, three entries show the message and four or more start the fit;
                    // checkNotNull throws if the list has no value.
                    if (((ArrayList) readingsData).size() >= 4) {
                        CalibrationFitJob calibrationFitJob = new CalibrationFitJob(activity, null);

                        KotlinRuntime.launch(scope, null, calibrationFitJob, 3);
                        return;
                    }

                    // Not enough data points yet
                    messageId = R.string.calib_need_5_datas;
                }
                // This line is reached only with messageId set by one of the two short-data
                // branches; every other path returns earlier.
                Snackbar.make(view, activity.getString(messageId), Snackbar.LENGTH_LONG).show();
        }
    }

}
