/*
 * Validates one edit from the device edit screen, applies it to the fragment's BluetoothViewModel,
 * then pushes it to the device or to storage. For actions 0 to 2 the handler updates the view
 * model field that matches the action and, when a service is present, writes one JSON command
 * holding the current SSID, password, sleep time, MAC and name through the view model's
 * BluetoothLeService; a successful write hands a saveDeviceSettings job to ba.i_2.b0 with the view
 * model's scope. Action 4 parses the offset and hands a saveOffsetTemp job, with a repository from
 * BrewDatabase, to the same call. Accepted input ends with slideTransition(editMenu, editScreen,
 * false), while rejected or unchanged input leaves the screen as it is.
 */
package app.device.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldalia.hydro.R;
import com.raldalia.hydro.database.BrewDatabase;
import com.raldalia.hydro.mainActivity.ui.home.BluetoothLeService;
import com.google.android.material.textfield.TextInputLayout;
import com.shawnlin.numberpicker.NumberPicker;

import org.json.JSONObject;

import brew.BrewRepository;

/**
 * Save button of the edit screen. Actions 0 to 2 send one MODIF command over BLE, action 4 stores
 * an offset through OffsetTempSaver, and 3 or any other value does nothing.
 */
public final class EditSaveClickListener implements View.OnClickListener {
    /**
     * editMenu and editScreen are only used as the two views given to slideTransition once an edit
     * is accepted.
     */
    public final View editMenu;
    public final View editScreen;
    public final NumberPicker numberPicker;
    /**
     * action selects which inputs are read: the first layout holds the name, SSID or offset, the
     * second layout only the password for action 2, and the number picker only the sleep time for
     * action 1.
     */
    public final int action;
    public final TextInputLayout secondInputLayout;
    public final TextInputLayout textInputLayout;
    public final ManageFloatyDialog fragment;

    /**
     * The parameters come in a different order than the fields: option goes to action,
     * editTextInputLayout1 to textInputLayout and editTextInputLayout2 to secondInputLayout.
     */
    public EditSaveClickListener(ManageFloatyDialog fragment, int option, TextInputLayout editTextInputLayout1,
                                 LinearLayout editMenu, ConstraintLayout editScreen, NumberPicker editnumberpicker, TextInputLayout editTextInputLayout2) {
        this.fragment = fragment;
        this.action = option;
        this.textInputLayout = editTextInputLayout1;
        this.editMenu = editMenu;
        this.editScreen = editScreen;
        this.numberPicker = editnumberpicker;
        this.secondInputLayout = editTextInputLayout2;
    }

    @Override
    public final void onClick(View view) {
        try {
            int defaultIndex = ManageFloatyDialog.DEFAULT_INDEX;
            ManageFloatyDialog manageFloatyDialog = this.fragment;
            ba.i_2.w("this$0", manageFloatyDialog);
            TextInputLayout editTextInputLayout1 = this.textInputLayout;
            ba.i_2.w("$editTextInputLayout1", editTextInputLayout1);
            View editMenu = this.editMenu;
            ba.i_2.w("$editMenu", editMenu);
            View editScreen = this.editScreen;
            ba.i_2.w("$editScreen", editScreen);
            NumberPicker editnumberpicker = this.numberPicker;
            ba.i_2.w("$editnumberpicker", editnumberpicker);
            TextInputLayout editTextInputLayout2 = this.secondInputLayout;
            ba.i_2.w("$editTextInputLayout2", editTextInputLayout2);
            // When the device is not connected over BLE the click does nothing, with no toast or
            // error shown.
            if (manageFloatyDialog.isBleConnected()) {
                // password is only filled for action 2, so the command sent for actions 0 and 1
                // carries an empty "PW" value.
                String password = "";
                int action = this.action;
                BluetoothViewModel bluetoothViewModel;
                switch (action) {
                    // 0: name, 1: sleep time, 2: Wi-Fi credentials; all are sent to the device
                    case 0, 1, 2:
                        // Each inner case either returns early on invalid or unchanged input or
                        // breaks out of this switch to the shared send step below.
                        switch (action) {
                            case 0: {
                                EditText nameEditText = editTextInputLayout1.getEditText();
                                ba.i_2.s(nameEditText);
                                String name = nameEditText.getText().toString();
                                // An empty name sets an input error on the first layout and a name
                                // over 8 characters shows a toast; "Tank", 4 characters, passes
                                // both checks.
                                if (name.length() > 0) {
                                    if (name.length() > 8) {
                                        Toast.makeText(manageFloatyDialog.getContext(), manageFloatyDialog.getString(R.string.dialog_edit_nametolong), Toast.LENGTH_SHORT).show();
                                        return;
                                    } else {
                                        bluetoothViewModel = manageFloatyDialog.viewModel;
                                        if (bluetoothViewModel != null) {
                                            Object valueS = bluetoothViewModel.deviceName.l;
                                            ba.i_2.s(valueS);
                                            // The stored device name is passed through ia.i_2.i1
                                            // with 0 and 7 before the comparison; if the result
                                            // equals the input, the handler returns without
                                            // sending anything or sliding the screen back.
                                            String s = ia.i_2.i1((String) valueS, 0, 7).toString();
                                            if (!ba.i_2.c(name, s)) {
                                                bluetoothViewModel = manageFloatyDialog.viewModel;
                                                if (bluetoothViewModel != null) {
                                                    // The stored name always gets the "Floaty-" prefix,
                                                    // so the input "Tank" is stored as "Floaty-Tank" and
                                                    // later sent under "name".
                                                    String text = "Floaty-".concat(name);
                                                    bluetoothViewModel.deviceName.d(text);
                                                    break;
                                                } else {
                                                    ba.i_2.M0("viewModel");
                                                    throw null;
                                                }
                                            } else return;
                                        } else {
                                            ba.i_2.M0("viewModel");
                                            throw null;
                                        }
                                    }
                                } else {
                                    editTextInputLayout1.setErrorEnabled(true);
                                    editTextInputLayout1.setError(manageFloatyDialog.getResources().getString(R.string.dialog_error_input));
                                    return;
                                }
                            }
                            case 1: {
                                bluetoothViewModel = manageFloatyDialog.viewModel;
                                if (bluetoothViewModel != null) {
                                    // A picker value equal to the current sleepTime returns
                                    // without sending anything, so only a real change reaches the
                                    // device.
                                    if (bluetoothViewModel.sleepTime == editnumberpicker.getValue()) {
                                        return;
                                    } else {
                                        bluetoothViewModel = manageFloatyDialog.viewModel;
                                        if (bluetoothViewModel != null) {
                                            bluetoothViewModel.sleepTime = editnumberpicker.getValue();
                                            break;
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
                            case 2: {
                                EditText ssidEditText = editTextInputLayout1.getEditText();
                                ba.i_2.s(ssidEditText);
                                String ssid = ssidEditText.getText().toString();
                                EditText passwordEditText = editTextInputLayout2.getEditText();
                                ba.i_2.s(passwordEditText);
                                password = passwordEditText.getText().toString();
                                // Both fields are required; each empty one gets its own error, so
                                // one click can flag both, and the handler then returns without
                                // sending.
                                if (!(ssid.length() > 0) || !(password.length() > 0)) {
                                    if (ssid.length() == 0) {
                                        editTextInputLayout1.setErrorEnabled(true);
                                        editTextInputLayout1.setError(manageFloatyDialog.getResources().getString(R.string.dialog_error_input));
                                    }
                                    if (password.length() == 0) {
                                        editTextInputLayout2.setErrorEnabled(true);
                                        editTextInputLayout2.setError(manageFloatyDialog.getResources().getString(R.string.dialog_error_input));
                                    }
                                    return;
                                } else {
                                    bluetoothViewModel = manageFloatyDialog.viewModel;
                                    if (bluetoothViewModel != null) {
                                        // The SSID is kept in ssid and sent as "SSID". Actions
                                        // 0 and 1 send whatever ssid already holds.
                                        bluetoothViewModel.ssid = ssid;
                                        break;
                                    } else {
                                        ba.i_2.M0("viewModel");
                                        throw null;
                                    }
                                }
                            }
                        }

                        // Shared send step for actions 0 to 2, reached only after an inner case
                        // breaks with a changed value.
                        bluetoothViewModel = manageFloatyDialog.viewModel;
                        if (bluetoothViewModel != null) {
                            // Without a service no command is written, yet the screen still slides
                            // back and the in-memory change stays.
                            if (bluetoothViewModel.service != null) {
                                JSONObject json = new JSONObject();
                                String mac = ia.i_2.j1(bluetoothViewModel.mac, ":", "-");
                                json.put("CMD", "MODIF");
                                json.put("SSID", bluetoothViewModel.ssid);
                                // All keys are sent every time, so a name edit also resends the
                                // current sleep time and a sleep edit also resends the current
                                // name.
                                json.put("PW", password);
                                json.put("SLEEP", bluetoothViewModel.sleepTime);
                                json.put("MAC", mac);
                                json.put("name", bluetoothViewModel.deviceName.l);
                                BluetoothLeService bleService = bluetoothViewModel.service;
                                ba.i_2.s(bleService);
                                String payload = json.toString();
                                ba.i_2.v("toString(...)", payload);
                                // The saveDeviceSettings job is handed on only when
                                // writeCharacteristic returns true; on false nothing is persisted,
                                // but the screen still slides back below.
                                if (bleService.writeCharacteristic(payload)) {
                                    // The lambda reads manageFloatyDialog.viewModel when the job
                                    // runs, not when it is created.
                                    kotlin.jvm.functions.Function2 refreshJob = (scope, continuation) -> DeviceSettingsSaverKt.saveDeviceSettings(manageFloatyDialog.viewModel, (kotlin.coroutines.Continuation) continuation);
                                    ba.i_2.b0(bluetoothViewModel.scope, null, refreshJob, 3);
                                }
                            }
                            ManageFloatyDialog.slideTransition(editMenu, editScreen, false);
                            return;
                        }
                        ba.i_2.M0("viewModel");
                        throw null;
                    // Action 3 and unknown values return without reading any input or touching the
                    // view model.
                    case 3:
                        return;
                    // Action 4 leaves the switch and continues to the offset step after it.
                    case 4:
                        break;
                    default:
                        return;
                }
                // Case 4: saves the entered offset
                EditText editText = editTextInputLayout1.getEditText();
                ba.i_2.s(editText);
                Double parseDouble = kotlin.text.StringsKt.toDoubleOrNull(editText.getText().toString());
                if (parseDouble != null) {
                    double doubleValue = parseDouble.doubleValue();
                    Context context = editScreen.getContext();
                    ba.i_2.v("getContext(...)", context);
                    // The repository is taken from BrewDatabase using the edit screen's context.
                    BrewRepository brewDao = BrewDatabase.Companion.d(context).getBrewDao();
                    bluetoothViewModel = manageFloatyDialog.viewModel;
                    if (bluetoothViewModel != null) {
                        // offsetTemp is updated in memory first. saveOffsetTemp then gets the same value
                        // as a string, so 1.5 becomes "1.5".
                        bluetoothViewModel.offsetTemp = doubleValue;
                        String offset = String.valueOf(doubleValue);
                        ba.i_2.w("offset", offset);
                        ba.i_2.w("database", brewDao);
                        // offset and brewDao are captured now, while the view model is again read
                        // from the fragment when the job runs.
                        kotlin.jvm.functions.Function2 statusFetcher = (scope, continuation) -> OffsetTempSaverKt.saveOffsetTemp(manageFloatyDialog.viewModel, offset, brewDao, (kotlin.coroutines.Continuation) continuation);
                        ba.i_2.b0(bluetoothViewModel.scope, null, statusFetcher, 3);
                        ManageFloatyDialog.slideTransition(editMenu, editScreen, false);
                        return;
                    }
                    ba.i_2.M0("viewModel");
                    throw null;
                }
                // Reached only for action 4 with non-numeric input; the edit screen stays open so
                // the value can be corrected.
                editTextInputLayout1.setErrorEnabled(true);
                editTextInputLayout1.setError(manageFloatyDialog.getResources().getString(R.string.dialog_error_input));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
