/*
 * Runs one of two delayed actions for the calibration activity, chosen by the action value given
 * at construction. Action 0 ends a device search: it hides progress and stops Bluetooth discovery
 * and its receiver if they are still running. When the view-model mode is still 0, it also resets
 * the device button, shows an error Snackbar and clears selectedMac. Any other action retries the
 * GATT operation saved in lastName after a failed write, by writing currentOperation's value back
 * when it still names that operation.
 */
package app.calibration;

import android.bluetooth.BluetoothAdapter;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.raldalia.hydro.R;
import com.raldalia.hydro.calibrationActivity.CalibrationActivity;

import app.runtime.KotlinRuntime;
import com.google.android.material.snackbar.Snackbar;

public final class CalibrationTask implements Runnable {

    public final int action;
    public final CalibrationActivity activity;

    public CalibrationTask(CalibrationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        CalibrationActivity activity = this.activity;

        // Only 0 selects the stop path; every other action value runs the retry.
        switch (action) {
            case 0:
                int MODE_Unset = CalibrationActivity.MODE_UNSET;
                KotlinRuntime.checkParameter("this$0", activity);

                // Hide progress
                CalibrationViewModel CalibrationViewModel = activity.viewModel;
                if (CalibrationViewModel == null) {
                    KotlinRuntime.throwUninitialized("viewModel");
                    throw null;
                }
                CalibrationViewModel.progress.j(Boolean.FALSE);

                // Stop discovery if it is still running
                BluetoothAdapter bluetoothAdapter = activity.bluetoothAdapter;
                KotlinRuntime.checkNotNull(bluetoothAdapter);
                // The receiver is unregistered only while discovery is running and the discovering
                // flag is set. The discovery receiver clears that flag when it unregisters itself
                // after finding the device, so this branch does not unregister it a second time;
                // unregisterReceiver throws for a receiver that is not registered.
                if (bluetoothAdapter.isDiscovering()) {
                    Log.i("Discovery BLE", "Stop");
                    BluetoothAdapter bluetoothAdapter2 = activity.bluetoothAdapter;
                    KotlinRuntime.checkNotNull(bluetoothAdapter2);
                    bluetoothAdapter2.cancelDiscovery();

                    if (activity.discovering) {
                        activity.unregisterReceiver(activity.discoveryReceiver);
                        activity.discovering = false;
                    }
                }

                CalibrationViewModel CalibrationViewModel2 = activity.viewModel;
                if (CalibrationViewModel2 == null) {
                    KotlinRuntime.throwUninitialized("viewModel");
                    throw null;
                }

                Integer mode = (Integer) CalibrationViewModel2.mode.d();
                // A mode of 0 means no GATT connection has moved it to 1, as the GATT receiver
                // does on connect; a null mode is left untouched as well.
                if (mode != null && mode == 0) {
                    Log.i("Stop discovery", "hydro = null");
                    TextView textView = activity.selectFloatyButton;
                    if (textView == null) {
                        KotlinRuntime.throwUninitialized("listPopupWindowButton");
                        throw null;
                    }
                    textView.setText(activity.getString(R.string.calib_select_floaty));

                    View selectButton = activity.selectFloatyButton;
                    if (selectButton == null) {
                        KotlinRuntime.throwUninitialized("listPopupWindowButton");
                        throw null;
                    }

                    Snackbar.make(selectButton.getRootView(), activity.getString(R.string.calib_connexion_screen_error), Snackbar.LENGTH_SHORT).show();

                    CalibrationViewModel CalibrationViewModel3 = activity.viewModel;
                    if (CalibrationViewModel3 == null) {
                        KotlinRuntime.throwUninitialized("viewModel");
                        throw null;
                    }
                    // Clearing selectedMac makes the next popup choice act as a first selection
                    // that starts discovery again, and makes the discovery receiver ignore found
                    // devices in the meantime.
                    CalibrationViewModel3.selectedMac = "";
                }
                return;

            default:
                int MODE_Unset2 = CalibrationActivity.MODE_UNSET;
                KotlinRuntime.checkParameter("this$0", activity);

                CalibrationViewModel viewModel = activity.viewModel;
                if (viewModel == null) {
                    KotlinRuntime.throwUninitialized("viewModel");
                    throw null;
                }

                // Retry the last operation if it is still the pending one
                if (viewModel.lastName != null && viewModel.currentOperation.d() != null) {
                    CalibrationViewModel viewModel2 = activity.viewModel;
                    if (viewModel2 == null) {
                        KotlinRuntime.throwUninitialized("viewModel");
                        throw null;
                    }

                    if (KotlinRuntime.areEqual(viewModel2.lastName, viewModel2.currentOperation.d())) {
                        // Re-emit the pending operation
                        CalibrationViewModel viewModel3 = activity.viewModel;
                        if (viewModel3 == null) {
                            KotlinRuntime.throwUninitialized("viewModel");
                            throw null;
                        }

                        // lastName is cleared before the value is written back, so one failure
                        // gives one retry unless another failed write records it again.
                        viewModel3.lastName = null;
                        androidx.lifecycle.a0_2 operation = viewModel3.currentOperation;
                        // Writing the current value back through j hands the same operation to
                        // currentOperation's observers again.
                        operation.j(operation.d());
                    }
                }
        }
    }
}
