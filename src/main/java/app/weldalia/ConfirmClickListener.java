/*
 * Runs the positive action of a confirmation dialog, choosing one of three actions by mode and
 * casting target to the matching owner type. Mode 0 launches WeldaLiaChartCoroutine for a
 * WeldaLiaTrackerActivity. Mode 1 switches the calibration screen to the device chosen in its view
 * model, tearing down the current Bluetooth link and loading that device's calibration. Any other
 * mode may send a clear command to a connected device, then reports the selected position to the
 * dialog's target fragment and dismisses the dialog. Every exception, checked or not, is rethrown
 * unchanged.
 */
package app.weldalia;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raldalia.hydro.weldaLiaTracker.WeldaLiaTrackerActivity;
import com.raldalia.hydro.calibrationActivity.CalibrationActivity;
import com.raldalia.hydro.mainActivity.ui.home.BluetoothLeService;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import brew.BrewDraft;
import app.calibration.CalibrationViewModel;
import app.device.ui.BluetoothViewModel;
import app.device.ui.ManageFloatyDialog;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Its type depends on mode and is never checked, so a target that does not match the mode's
     * cast fails with ClassCastException at click time.
     */
    public final Object target;

    public ConfirmClickListener(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            switch (mode) {
                case 0: {
                    WeldaLiaTrackerActivity activity = (WeldaLiaTrackerActivity) this.target;
                    // The lambda ignores its scope argument and forwards only the activity and the
                    // continuation; it is handed to ba.i_2.b0 together with activity.scope.
                    Function2 job = (scope, continuation) -> WeldaLiaChartCoroutineKt.WeldaLiaChartCoroutine(activity, (Continuation) continuation);
                    ba.i_2.b0(activity.scope, null, job, 3);
                    return;
                }
                case 1: {
                    CalibrationActivity calibrationActivity = (CalibrationActivity) this.target;
                    CalibrationViewModel calibrationViewModel = calibrationActivity.viewModel;
                    if (calibrationViewModel == null) {
                        ba.i_2.M0("viewModel");
                        throw null;
                    }
                    calibrationViewModel.mode.j(0);
                    TextView textView = calibrationActivity.selectFloatyButton;
                    // All the work below needs selectFloatyButton; when it is null, none of it
                    // runs and the method ends in a throw naming listPopupWindowButton.
                    if (textView != null) {
                        CalibrationViewModel calibrationViewModel2 = calibrationActivity.viewModel;
                        if (calibrationViewModel2 == null) {
                            ba.i_2.M0("viewModel");
                            throw null;
                        }
                        BrewDraft selectedDevice = calibrationViewModel2.selectedDevice;
                        ba.i_2.s(selectedDevice);
                        textView.setText(selectedDevice.name);
                        CalibrationViewModel calibrationViewModel3 = calibrationActivity.viewModel;
                        if (calibrationViewModel3 == null) {
                            ba.i_2.M0("viewModel");
                            throw null;
                        }
                        BrewDraft selectedDevice2 = calibrationViewModel3.selectedDevice;
                        ba.i_2.s(selectedDevice2);
                        // The chosen device's MAC is copied into selectedMac before the old
                        // connection is closed and discovery starts.
                        String mac = selectedDevice2.mac;
                        calibrationViewModel3.selectedMac = mac;
                        BluetoothLeService bluetoothLeService = calibrationActivity.bluetoothLeService;
                        // Teardown runs in a fixed order: disconnect and close the service,
                        // unregister the GATT receiver if it is registered, then unbind and drop
                        // the service reference. Clearing receiverRegistered and
                        // bluetoothLeService makes a later teardown skip those steps, because
                        // Android throws when a receiver is unregistered twice or a service is
                        // unbound twice.
                        if (bluetoothLeService != null) {
                            bluetoothLeService.disconnect();
                            BluetoothLeService bluetoothLeService2 = calibrationActivity.bluetoothLeService;
                            ba.i_2.s(bluetoothLeService2);
                            bluetoothLeService2.close();
                        }
                        if (calibrationActivity.receiverRegistered) {
                            calibrationActivity.unregisterReceiver(calibrationActivity.gattUpdateReceiver);
                            calibrationActivity.receiverRegistered = false;
                        }
                        if (calibrationActivity.bluetoothLeService != null) {
                            calibrationActivity.unbindService(calibrationActivity.serviceConnection);
                            calibrationActivity.bluetoothLeService = null;
                        }
                        // Discovery starts only after the old link is gone, and the calibration is
                        // then read from the same selected device.
                        calibrationActivity.startDiscovery();
                        CalibrationViewModel calibrationViewModel4 = calibrationActivity.viewModel;
                        if (calibrationViewModel4 == null) {
                            ba.i_2.M0("viewModel");
                            throw null;
                        }
                        BrewDraft selectedDevice3 = calibrationViewModel4.selectedDevice;
                        ba.i_2.s(selectedDevice3);
                        String calib = selectedDevice3.calib;
                        CalibrationViewModel calibrationViewModel5 = calibrationActivity.viewModel;
                        if (calibrationViewModel5 == null) {
                            ba.i_2.M0("viewModel");
                            throw null;
                        }
                        BrewDraft selectedDevice4 = calibrationViewModel5.selectedDevice;
                        ba.i_2.s(selectedDevice4);
                        // Loads the device's calibration. The flag is true only when support equals 3.
                        calibrationViewModel4.connection.parseCalibration(calib, selectedDevice4.support == 3);
                        return;
                    }
                    ba.i_2.M0("listPopupWindowButton");
                    throw null;
                }
                default: {
                    ManageFloatyDialog dialog = (ManageFloatyDialog) this.target;
                    // The CLEAR command is sent only over a live connection; when disconnected,
                    // the position is still returned and the dialog still dismissed.
                    if (dialog.isBleConnected()) {
                        BluetoothViewModel viewModel = dialog.viewModel;
                        if (viewModel == null) {
                            ba.i_2.M0("viewModel");
                            throw null;
                        }
                        JSONObject jSONObject = new JSONObject();
                        // With this single key, the payload sent is the JSON text {"CMD":"CLEAR"}.
                        jSONObject.put("CMD", "CLEAR");
                        BluetoothLeService bluetoothLeService3 = viewModel.service;
                        ba.i_2.s(bluetoothLeService3);
                        String command = jSONObject.toString();
                        bluetoothLeService3.writeCharacteristic(command);
                    }
                    Intent intent = new Intent();
                    BluetoothViewModel viewModel2 = dialog.viewModel;
                    if (viewModel2 == null) {
                        ba.i_2.M0("viewModel");
                        throw null;
                    }
                    intent.putExtra("position", viewModel2.selectedPosition);
                    Fragment targetFragment = dialog.getTargetFragment();
                    ba.i_2.s(targetFragment);
                    // The target fragment receives the request code it was set up with, result
                    // code 0, and the selected position under "position".
                    targetFragment.onActivityResult(dialog.getTargetRequestCode(), 0, intent);
                    dialog.dismiss();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; it only gives the catch
            // block an ending.
            throw sneakyThrow(thrown);
        }
    }

    // Lets checked exceptions such as JSONException pass through unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
