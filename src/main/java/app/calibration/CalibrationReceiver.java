/*
 * Handles two kinds of broadcasts for the calibration activity, chosen by the mode given at
 * construction. Any mode other than 0 watches Bluetooth discovery and, once the low-energy device
 * whose address equals selectedMac is found, stops discovery, unregisters itself and binds the
 * activity to its service. Mode 0 follows GATT events. A connection sets the view-model mode to 1,
 * service discovery queues operations, and a failed write is retried later. Text replies are
 * parsed into angle, reading or offset values posted to view-model LiveData, and JSON replies fill
 * offsetTemp.
 */
package app.calibration;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.raldalia.hydro.calibrationActivity.CalibrationActivity;

import java.text.Format;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.StringsKt;
import app.runtime.KotlinRuntime;

public final class CalibrationReceiver extends BroadcastReceiver {

    public final int mode;
    public final CalibrationActivity activity;

    public CalibrationReceiver(CalibrationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        KotlinRuntime.checkParameter("context", context);
        KotlinRuntime.checkParameter("intent", intent);


        Object value;
        androidx.lifecycle.a0_2 liveData;
        Double SG;

        CalibrationActivity activity = this.activity;

        // The default label comes first, but Java still selects by value: mode 0 goes to the GATT
        // branch and every other mode goes to discovery.
        switch (mode) {
            default:
                // Device discovery
                Log.i("ACTION FOUND", "On receive");
                String action = intent.getAction();
                KotlinRuntime.checkNotNull(action);

                // Any other action reaching this receiver is ignored; the device extra and the
                // adapter are read only for a found event.
                if (KotlinRuntime.areEqual(action, "android.bluetooth.device.action.FOUND")) {
                    CalibrationViewModel viewModel = activity.viewModel;
                    if (viewModel == null) {
                        KotlinRuntime.throwUninitialized("viewModel");
                        throw null;
                    }

                    // An empty selectedMac means no device has been chosen from the popup, so
                    // found devices are ignored. Choosing one sets selectedMac before discovery
                    // starts.
                    if (viewModel.selectedMac.length() > 0) {
                        Parcelable parcelableExtra = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        KotlinRuntime.checkNotNull(parcelableExtra);
                        BluetoothDevice bluetoothDevice = (BluetoothDevice) parcelableExtra;

                        // only BLE devices
                        if (bluetoothDevice.getType() == 2) {
                            String address = bluetoothDevice.getAddress();
                            if (address != null && address.length() != 0) {
                                // check if device is indeed the one we're looking for
                                String address2 = bluetoothDevice.getAddress();

                                CalibrationViewModel viewModel2 = activity.viewModel;
                                if (viewModel2 == null) {
                                    KotlinRuntime.throwUninitialized("viewModel");
                                    throw null;
                                }

                                // The address must equal selectedMac exactly as a string for the
                                // scan to end here.
                                if (KotlinRuntime.areEqual(address2, viewModel2.selectedMac)) {
                                    BluetoothAdapter bluetoothAdapter = activity.bluetoothAdapter;
                                    KotlinRuntime.checkNotNull(bluetoothAdapter);
                                    // Discovery is cancelled only if it is still running. This
                                    // receiver is then unregistered and the discovering flag
                                    // cleared, so CalibrationTask's stop path, which unregisters
                                    // only while that flag is set, will not unregister it again.
                                    // Binding to the service comes last, after scanning has
                                    // stopped.
                                    if (bluetoothAdapter.isDiscovering()) {
                                        BluetoothAdapter bluetoothAdapter2 = activity.bluetoothAdapter;
                                        KotlinRuntime.checkNotNull(bluetoothAdapter2);
                                        bluetoothAdapter2.cancelDiscovery();
                                    }

                                    activity.unregisterReceiver(this);
                                    activity.discovering = false;
                                    activity.bindToService();
                                }
                            }
                        }
                    }
                }
                return;
            case 0:

                // GATT events from the BLE service
                String action2 = intent.getAction();
                // A null action falls through to the final return with no effect, and an unknown
                // action string matches no case.
                if (action2 != null) {
                    switch (action2) {
                        case "com.example.bluetooth.le.ACTION_GATT_CONNECTED":
                            CalibrationViewModel viewModel3 = activity.viewModel;
                            if (viewModel3 == null) {
                                KotlinRuntime.throwUninitialized("viewModel");
                                throw null;
                            }

                            // Connection success clears the progress flag and moves the mode to 1.
                            // CalibrationTask's stop path resets the selection only while the mode
                            // is still 0, so this update also prevents that reset.
                            viewModel3.progress.j(Boolean.FALSE);
                            CalibrationViewModel viewModel4 = activity.viewModel;
                            if (viewModel4 == null) {
                                KotlinRuntime.throwUninitialized("viewModel");
                                throw null;
                            }

                            value = 1;
                            liveData = viewModel4.mode;
                            liveData.j(value);

                            break;
                        case "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED":
                            Log.i("Mgatt", "BLE ACTION DISCONNECTED");
                            // Disconnection is only logged; no view-model state changes here.
                            int MODE_Unset = CalibrationActivity.MODE_UNSET;

                            activity.getClass();

                            break;
                        case "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED":
                            CalibrationViewModel viewModel5 = activity.viewModel;
                            if (viewModel5 == null) {
                                KotlinRuntime.throwUninitialized("viewModel");
                                throw null;
                            }
                            // The read operation is queued only while offsetTemp is null; a JSON
                            // reply below fills it, so later service discoveries skip the read.
                            // Operations are queued in the order read, notify, angle.
                            if (viewModel5.offsetTemp == null) {
                                viewModel5.enqueueOperation("read");
                            }

                            CalibrationViewModel viewModel6 = activity.viewModel;
                            if (viewModel6 == null) {
                                KotlinRuntime.throwUninitialized("viewModel");
                                throw null;
                            }
                            viewModel6.enqueueOperation("notify");

                            CalibrationViewModel viewModel7 = activity.viewModel;
                            if (viewModel7 == null) {
                                KotlinRuntime.throwUninitialized("viewModel");
                                throw null;
                            }
                            viewModel7.enqueueOperation("angle");

                            break;
                        case "com.example.bluetooth.le.ACTION_GATT_NOTIFY":
                            // A notify event passes "notify" to disconnectDevice, the same name
                            // that was queued for it on service discovery.
                            activity.disconnectDevice("notify");

                            break;
                        case "com.example.bluetooth.le.ACTION_WRITE_FAILED":
                            // Remember the failed operation
                            CalibrationViewModel viewModel8 = activity.viewModel;
                            if (viewModel8 == null) {
                                KotlinRuntime.throwUninitialized("viewModel");
                                throw null;
                            }

                            // we hold back the current operation message
                            viewModel8.lastName = (String) viewModel8.currentOperation.d();

                            // Retry it shortly
                            activity.handler.postDelayed(activity.gattStateListener, 200L);

                            break;

                        case "com.example.bluetooth.le.ACTION_DATA_AVAILABLE":
                            String stringExtra = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");

                            // Null or empty data stops here, before any logging or parsing.
                            if (stringExtra == null || stringExtra.length() == 0) {
                                // we should not have empty data but if so we don't manage them
                                return;
                            }

                            Log.i("data", stringExtra);

                            String data = stringExtra;

                            // A reply is either a JSON object, which starts with "{", or
                            // "TYPE:NUMBER" text, which is handled in this branch.
                            if (!StringsKt.startsWith(data, "{", false)) {
                                // Every character except letters, digits, ':', '.' and '-' is
                                // stripped, including whitespace. For example, " C: -12.5\n"
                                // becomes "C:-12.5".
                                Pattern cleaningType = Pattern.compile("[^A-Za-z0-9:.-]");
                                KotlinRuntime.checkExpression("compile(...)", cleaningType);

                                String replaceAll = cleaningType.matcher(data).replaceAll("");

                                KotlinRuntime.checkExpression("replaceAll(...)", replaceAll);

                                // A reply without a colon is dropped silently. With a colon, split
                                // yields at least two parts, so get(1) always exists. For "C:12:5"
                                // the second part is "12" and the rest is ignored.
                                if (StringsKt.contains(replaceAll, ':', false)) {
                                    List split = StringsKt.split(replaceAll, new String[]{":"}, false, 0);

                                    if (!(((CharSequence) split.get(1)).length() == 0)) {
                                        SG = StringsKt.toDoubleOrNull((String) split.get(1));
                                    } else {
                                        SG = null;
                                    }

                                    if (SG == null) {
                                        return;
                                    }
                                    String type = (String) split.get(0);

                                    // Type matching is case-sensitive, and any type other than
                                    // "A", "C" or "O" is parsed but produces no update.
                                    if (type.equals("A")) {
                                        activity.disconnectDevice("angle");

                                        Double angle = SG;
                                        // The angle is reported as its magnitude: -32.4 becomes
                                        // 32.4, is formatted with sgFormat, and is posted to
                                        // status with a degree sign.
                                        if (angle<0)
                                        {
                                            angle=-angle;
                                        }

                                        CalibrationViewModel viewModel11 = activity.viewModel;
                                        if (viewModel11 != null) {
                                            String angleParse2 = activity.sgFormat.format(angle.doubleValue());
                                            viewModel11.status.j(angleParse2 + "°");
                                        } else {
                                            KotlinRuntime.throwUninitialized("viewModel");
                                            throw null;
                                        }
                                    }
                                    else if (type.equals("C")) {
                                        activity.disconnectDevice("sg");
                                        CalibrationViewModel viewModel9 = activity.viewModel;
                                        if (viewModel9 == null) {
                                            KotlinRuntime.throwUninitialized("viewModel");
                                            throw null;
                                        }
                                        Format format = activity.tempFormat;
                                        Double TEMP = SG;

                                        // The status text shows the value after conversion by the
                                        // connection and formatting with tempFormat. The history
                                        // below stores the raw value instead.
                                        float value2 = (float) viewModel9.connection.convert(TEMP);
                                        String tempParse = format.format(Float.valueOf(value2));

                                        viewModel9.status.j(tempParse);
                                        CalibrationViewModel viewModel9_bis = activity.viewModel;
                                        // we record the value only if calibration is running
                                        if (viewModel9_bis == null) {
                                            KotlinRuntime.throwUninitialized("viewModel");
                                            throw null;
                                        }
                                        Object measuring = viewModel9_bis.measuring.d();
                                        KotlinRuntime.checkNotNull(measuring);


                                        // checkNotNull throws if measuring has no value yet; a
                                        // false value skips recording, so the reading only updates
                                        // status.
                                        if ((Boolean) measuring) {
                                            CalibrationViewModel viewModel10 = activity.viewModel;
                                            if (viewModel10 == null) {
                                                KotlinRuntime.throwUninitialized("viewModel");
                                                throw null;
                                            }

                                            // The cast truncates toward zero: 1012.9 becomes 1012
                                            // and -3.7 becomes -3.
                                            Integer SG_int = (int) SG.doubleValue();
                                            viewModel10.history.add(SG_int);


                                            CalibrationViewModel viewModel_bis = activity.viewModel;
                                            if (viewModel_bis == null) {
                                                KotlinRuntime.throwUninitialized("viewModel");
                                                throw null;
                                            }

                                            // History is not cleared here. Once it holds two
                                            // entries, measuring is set false, so later readings
                                            // only update status until measuring is switched on
                                            // again.
                                            if (viewModel_bis.history.size() >= 2) {
                                                CalibrationViewModel viewModel10_bis = activity.viewModel;
                                                if (viewModel10_bis == null) {
                                                    KotlinRuntime.throwUninitialized("viewModel");
                                                    throw null;
                                                }

                                                viewModel10_bis.measuring.j(Boolean.FALSE);
                                            }
                                        }



                                    }

                                    else if (type.equals("O")) {
                                        activity.disconnectDevice("offset");
                                        CalibrationViewModel viewModel11 = activity.viewModel;
                                        if (viewModel11 == null) {
                                            KotlinRuntime.throwUninitialized("viewModel");
                                            throw null;
                                        }


                                        Double SG_calibration=SG;

                                        // The offset is truncated the same way as the readings, so
                                        // 7.8 becomes 7, and is then posted to offsetResult, which
                                        // the accelerometer fragment observes.
                                        Integer carre= (int) SG_calibration.doubleValue();

                                        liveData = viewModel11.offsetResult;
                                        liveData.j(carre);

                                    }
                                }
                            } else {
                                // "read" is passed before parsing, so it is passed even when the
                                // JSON turns out to be malformed.
                                activity.disconnectDevice("read");
                                try {
                                    JSONObject object = new JSONObject(data);
                                    CalibrationViewModel viewModelJson = activity.viewModel;
                                    if (viewModelJson == null) {
                                        KotlinRuntime.throwUninitialized("viewModel");
                                        throw null;
                                    }
                                    // getDouble accepts a numeric "V" or a string that parses as a
                                    // number. The stored value decides whether service discovery
                                    // queues the read again.
                                    viewModelJson.offsetTemp = object.getDouble("V");
                                } catch (JSONException e) {
                                    // Malformed JSON or a missing or non-numeric "V" drops the
                                    // reply, as a non-numeric "TYPE:NUMBER" reply is dropped.
                                    return;
                                }
                            }
                            break;
                    }
                }
        }
        // Every handled path ends here or returns earlier; none of them re-registers the receiver.
        return;
    }

    // Rethrows a checked exception without declaring or wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
