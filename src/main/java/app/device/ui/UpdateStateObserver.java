/*
 * Observer for the update state that drives the firmware update screen, acting only while the view
 * model's status is 4. State 0 shows the progress bar, hides both buttons and the image, shows the
 * description with the SSID and sends an UPDATE command over BLE; state 1 sets the updating text
 * and posts an upload UpdateRunnable two seconds later; state 2 sets the restart text and posts an
 * UpdateStateRunnable two seconds later. FirmwareUploadCallback passes state 2 after a successful
 * upload.
 */
package app.device.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldalia.hydro.R;
import com.raldalia.hydro.mainActivity.ui.home.BluetoothLeService;

import org.json.JSONObject;

/**
 * Extends Lambda with arity 1 so the instance can be used wherever a Kotlin Function1 is expected.
 */
public final class UpdateStateObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ManageFloatyDialog fragment;
    public final ProgressBar progressBar;
    public final Button button;
    public final Button secondButton;
    public final ImageView imageView;
    public final TextView descriptionText;
    public final TextView stateText;

    public UpdateStateObserver(ManageFloatyDialog manageFloatyDialog, ProgressBar progressBar, Button button, Button secondButton, ImageView imageView, TextView descriptionText, TextView stateText) {
        super(1);
        this.fragment = manageFloatyDialog;
        this.progressBar = progressBar;
        this.button = button;
        this.secondButton = secondButton;
        this.imageView = imageView;
        this.descriptionText = descriptionText;
        this.stateText = stateText;
    }

    @Override
    public final Object invoke(Object state) {
        try {
            // A non-Integer state throws ClassCastException; null and values other than 0, 1 and 2
            // are only logged.
            Integer num = (Integer) state;
            Log.i("mState", String.valueOf(num));
            if (num == null || num.intValue() != 0) {
                if (num != null && num.intValue() == 1) {
                    BluetoothViewModel bluetoothViewModel = this.fragment.viewModel;
                    if (bluetoothViewModel != null) {
                        // With any status other than 4 the state is only logged.
                        if (bluetoothViewModel.status == 4) {
                            this.stateText.setText(this.fragment.getString(R.string.dialog_update_state_mise_a_jour));
                            Handler mHandler = new Handler(Looper.getMainLooper());
                            // Mode 1 makes UpdateRunnable upload the firmware, still limited by
                            // its retryCount check; the main-looper handler runs it on the UI
                            // thread.
                            mHandler.postDelayed(new UpdateRunnable(this.fragment, 1), 2000L);
                        }
                    } else {
                        ba.i_2.M0("viewModel");
                        throw null;
                    }
                } else if (num != null && num.intValue() == 2) {
                    BluetoothViewModel bluetoothViewModel2 = this.fragment.viewModel;
                    if (bluetoothViewModel2 != null) {
                        if (bluetoothViewModel2.status == 4) {
                            this.stateText.setText(this.fragment.getString(R.string.dialog_update_state_redémarage));
                            Handler mHandler2 = new Handler(Looper.getMainLooper());
                            // The handler again runs the follow-up on the main thread, 2000 ms
                            // after state 2 arrives.
                            mHandler2.postDelayed(new UpdateStateRunnable(this.stateText, this.fragment, this.secondButton, this.imageView, this.progressBar), 2000L);
                        }
                    } else {
                        ba.i_2.M0("viewModel");
                        throw null;
                    }
                }
            } else {
                BluetoothViewModel bluetoothViewModel3 = this.fragment.viewModel;
                if (bluetoothViewModel3 != null) {
                    if (bluetoothViewModel3.status == 4) {
                        this.progressBar.setVisibility(View.VISIBLE);
                        // INVISIBLE hides the views but keeps their space, so the layout does not
                        // shift.
                        this.button.setVisibility(View.INVISIBLE);
                        this.secondButton.setVisibility(View.INVISIBLE);
                        this.imageView.setVisibility(View.INVISIBLE);
                        TextView textView2 = this.descriptionText;
                        String s = this.fragment.getString(R.string.dialog_update_description);
                        BluetoothViewModel bluetoothViewModel4 = this.fragment.viewModel;
                        if (bluetoothViewModel4 != null) {
                            // The description text is followed by a space and then the SSID.
                            String text = s + " " + bluetoothViewModel4.ssid;
                            textView2.setText(text);
                            // The preparing text is shown before the command is written.
                            this.stateText.setText(this.fragment.getString(R.string.dialog_update_state_prepa));
                            BluetoothViewModel bluetoothViewModel5 = this.fragment.viewModel;
                            if (bluetoothViewModel5 != null) {
                                // The request is just {"CMD":"UPDATE"}, with no other keys.
                                JSONObject req = new JSONObject();
                                req.put("CMD", "UPDATE");
                                BluetoothLeService bleService = bluetoothViewModel5.service;
                                ba.i_2.s(bleService);
                                String payload = req.toString();
                                ba.i_2.v("toString(...)", payload);
                                // The result of writeCharacteristic is not checked, so the screen
                                // shows the preparing state either way.
                                bleService.writeCharacteristic(payload);
                            } else {
                                ba.i_2.M0("viewModel");
                                throw null;
                            }
                        } else {
                            ba.i_2.M0("viewModel");
                            throw null;
                        }
                    }
                } else {
                    ba.i_2.M0("viewModel");
                    throw null;
                }
            }
            // Unit is returned on every path that does not throw.
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
