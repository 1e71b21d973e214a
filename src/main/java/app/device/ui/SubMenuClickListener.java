/*
 * Click handler for the device dialog's menu entries: option picks one of four actions, each
 * calling slideTransition(mainMenu, editMenu, ...) and setting the view model's status. Options 0
 * and 1 pass false and set status 0 with no connection check; option 2 passes true and sets status
 * 1 only with a BLE connection and firmware of at least 2.7; any other option passes true, sets
 * status 3 and calls sendCalibration when connected.
 */
package app.device.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.raldalia.hydro.R;

public final class SubMenuClickListener implements View.OnClickListener {
    public final int option;
    public final ManageFloatyDialog fragment;
    public final LinearLayout mainMenu;
    public final LinearLayout editMenu;

    /**
     * The calibMenu argument is stored as editMenu; every option passes the two menus to
     * slideTransition in the same order, mainMenu first.
     */
    public SubMenuClickListener(ManageFloatyDialog fragment, LinearLayout mainMenu,
                             LinearLayout calibMenu, int option) {
        this.option = option;
        this.fragment = fragment;
        this.mainMenu = mainMenu;
        this.editMenu = calibMenu;
    }

    @Override
    public final void onClick(View view) {
        switch (this.option) {
            // Options 0 and 1 run the same steps; they differ only in the labels used in their
            // checks.
            case 0: {
                int defaultIndex = ManageFloatyDialog.DEFAULT_INDEX;
                ba.i_2.w("this$0", this.fragment);
                ba.i_2.w("$mainMenu", this.mainMenu);
                ba.i_2.w("$editMenu", this.editMenu);
                ManageFloatyDialog.slideTransition(this.mainMenu, this.editMenu, false);
                BluetoothViewModel bluetoothViewModel2 = this.fragment.viewModel;
                if (bluetoothViewModel2 != null) {
                    // With status 0, UpdateStateObserver ignores state changes, since it acts only
                    // on status 4.
                    bluetoothViewModel2.status = 0;
                    return;
                } else {
                    ba.i_2.M0("viewModel");
                    throw null;
                }
            }
            case 1: {
                int defaultIndex = ManageFloatyDialog.DEFAULT_INDEX;
                ba.i_2.w("this$0", this.fragment);
                ba.i_2.w("$mainMenu", this.mainMenu);
                ba.i_2.w("$calibMenu", this.editMenu);
                ManageFloatyDialog.slideTransition(this.mainMenu, this.editMenu, false);
                BluetoothViewModel bluetoothViewModel3 = this.fragment.viewModel;
                if (bluetoothViewModel3 != null) {
                    bluetoothViewModel3.status = 0;
                    return;
                } else {
                    ba.i_2.M0("viewModel");
                    throw null;
                }
            }
            case 2: {
                int defaultIndex = ManageFloatyDialog.DEFAULT_INDEX;
                ba.i_2.w("this$0", this.fragment);
                ba.i_2.w("$editMenu", this.mainMenu);
                ba.i_2.w("$mainMenu", this.editMenu);
                // Without a BLE connection the click does nothing and shows no message.
                if (this.fragment.isBleConnected()) {
                    BluetoothViewModel bluetoothViewModel = this.fragment.viewModel;
                    if (bluetoothViewModel != null) {
                        // Editing needs a device firmware of at least 2.7
                        if (bluetoothViewModel.firmwareVersion >= 2.7) {
                            // The slide comes before status is set, and both happen only when the
                            // version check passes.
                            ManageFloatyDialog.slideTransition(this.mainMenu, this.editMenu, true);
                            BluetoothViewModel bluetoothViewModel4 = this.fragment.viewModel;
                            if (bluetoothViewModel4 != null) {
                                bluetoothViewModel4.status = 1;
                            } else {
                                ba.i_2.M0("viewModel");
                                throw null;
                            }
                        } else {
                            // A version below 2.7, such as 2.6, only shows a toast; status and
                            // menus are left as they were.
                            Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.bottomsheet_end_version_0), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        ba.i_2.M0("viewModel");
                        throw null;
                    }
                }
                return;
            }
            default: {
                int defaultIndex = ManageFloatyDialog.DEFAULT_INDEX;
                ba.i_2.w("this$0", this.fragment);
                ba.i_2.w("$calibMenu", this.mainMenu);
                ba.i_2.w("$mainMenu", this.editMenu);
                // The calibration path checks only the connection, not the firmware version.
                if (this.fragment.isBleConnected()) {
                    ManageFloatyDialog.slideTransition(this.mainMenu, this.editMenu, true);
                    BluetoothViewModel bluetoothViewModel5 = this.fragment.viewModel;
                    if (bluetoothViewModel5 != null) {
                        // status is set to 3 before sendCalibration, so the new value is already
                        // in place when that call runs.
                        bluetoothViewModel5.status = 3;
                        bluetoothViewModel5.sendCalibration();
                        return;
                    } else {
                        ba.i_2.M0("viewModel");
                        throw null;
                    }
                }
                return;
            }
        }
    }
}
