/*
 * Reacts to a device picked from the list popup by storing the matching readings entry as the view
 * model's selectedDevice and then acting on it. A device whose version is below 2.5 only gets a
 * Toast. When no device is selected yet, the button shows the device name, selectedMac takes its
 * address, discovery starts and the connection is configured from the device's calib string and
 * support value. Picking a different device while one is already selected opens a confirmation
 * dialog instead. The popup is dismissed after any of these outcomes.
 */
package app.calibration;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.raldalia.hydro.R;
import com.raldalia.hydro.calibrationActivity.CalibrationActivity;

import java.util.ArrayList;

import app.dialog.DialogBuilder;
import app.weldalia.ConfirmClickListener;
import app.weldalia.DismissClickListener;
import brew.BrewDraft;
import app.runtime.KotlinRuntime;

// Handles a device chosen from the popup list
public final class PopupItemClickListener implements AdapterView.OnItemClickListener {

    public final CalibrationActivity activity;
    public final ListPopupWindow popup;

    public PopupItemClickListener(CalibrationActivity activity, ListPopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int MODE_Unset = CalibrationActivity.MODE_UNSET;
        KotlinRuntime.checkParameter("this$0", activity);
        KotlinRuntime.checkParameter("$listPopupWindow", popup);

        CalibrationViewModel viewModel = activity.viewModel;
        if (viewModel == null) {
            KotlinRuntime.throwUninitialized("viewModel");
            throw null;
        }

        // position is used directly as an index into readings, so the popup rows and this list
        // must share one order; checkNotNull throws when readings has no value.
        ArrayList<BrewDraft> numArr = (ArrayList<BrewDraft>) viewModel.readings.d();
        KotlinRuntime.checkNotNull(numArr);

        // The selection is stored before the version check, so a rejected older device still
        // remains as selectedDevice.
        viewModel.selectedDevice = numArr.get(position);
        CalibrationViewModel viewModel2 = activity.viewModel;
        if (viewModel2 == null) {
            KotlinRuntime.throwUninitialized("viewModel");
            throw null;
        }

        BrewDraft selectedDevice = viewModel2.selectedDevice;
        if (selectedDevice != null) {
            // Firmware versions below 2.5 are not supported
            if (!(selectedDevice.version >= 2.5)) {
                KotlinRuntime.checkNotNull(view);
                Toast.makeText(view.getContext(), activity.getString(R.string.bottomsheet_end_version_0), Toast.LENGTH_SHORT).show();
            } else {
                // No device selected yet
                if (viewModel2.selectedMac.length() == 0) {
                    TextView textView = activity.selectFloatyButton;
                    if (textView == null) {
                        KotlinRuntime.throwUninitialized("listPopupWindowButton");
                        throw null;
                    }

                    CalibrationViewModel viewModel3 = activity.viewModel;
                    if (viewModel3 == null) {
                        KotlinRuntime.throwUninitialized("viewModel");
                        throw null;
                    }

                    BrewDraft brewDraft7 = viewModel3.selectedDevice;
                    KotlinRuntime.checkNotNull(brewDraft7);
                    textView.setText(brewDraft7.name);

                    CalibrationViewModel viewModel4 = activity.viewModel;
                    if (viewModel4 == null) {
                        KotlinRuntime.throwUninitialized("viewModel");
                        throw null;
                    }

                    BrewDraft brewDraft8 = viewModel4.selectedDevice;
                    KotlinRuntime.checkNotNull(brewDraft8);
                    String deviceAdress = brewDraft8.mac;
                    KotlinRuntime.checkParameter("<set-?>", deviceAdress);
                    // selectedMac is set before startDiscovery because the discovery receiver
                    // compares each found address against it.
                    viewModel4.selectedMac = deviceAdress;

                    // Start discovery for the selected device
                    activity.startDiscovery();

                    CalibrationViewModel viewModel5 = activity.viewModel;
                    if (viewModel5 == null) {
                        KotlinRuntime.throwUninitialized("viewModel");
                        throw null;
                    }

                    BrewDraft brewDraft9 = viewModel5.selectedDevice;
                    KotlinRuntime.checkNotNull(brewDraft9);
                    String coefficients = brewDraft9.calib;

                    CalibrationViewModel viewModel6 = activity.viewModel;
                    if (viewModel6 == null) {
                        KotlinRuntime.throwUninitialized("viewModel");
                        throw null;
                    }
                    BrewDraft brewDraft10 = viewModel6.selectedDevice;
                    KotlinRuntime.checkNotNull(brewDraft10);
                    // configure receives the calib string together with whether support equals 3.
                    boolean isTypeThree = brewDraft10.support == 3;
                    viewModel5.connection.configure(coefficients, isTypeThree);
                } else {
                    CalibrationViewModel viewModel8 = activity.viewModel;
                    if (viewModel8 == null) {
                        KotlinRuntime.throwUninitialized("viewModel");
                        throw null;
                    }

                    String mac = viewModel8.selectedMac;
                    BrewDraft brewDraft12 = viewModel8.selectedDevice;
                    KotlinRuntime.checkNotNull(brewDraft12);

                    // Ask before switching to another device
                    if (!KotlinRuntime.areEqual(mac, brewDraft12.mac)) {
                        KotlinRuntime.checkNotNull(view);
                        Context context = view.getContext();
                        DialogBuilder dialog = new DialogBuilder(context);
                        dialog.setMessage(R.string.calib_dialogue_switch_floaty_descr);
                        dialog.setTitle(R.string.calib_dialogue_switch_floaty_title);
                        // Confirming goes to ConfirmClickListener with the activity and cancelling
                        // goes to DismissClickListener; selectedMac is not changed in this method
                        // for either choice.
                        dialog.setPositiveButton(R.string.dialog_validate, new ConfirmClickListener(1, activity));
                        dialog.setNegativeButton(new DismissClickListener(2));
                        dialog.show();
                    }
                }
            }
        }
        // Dismissal comes after all the branches, so the popup closes alike for rejected, first,
        // repeated and switching choices.
        popup.dismiss();
    }

}
