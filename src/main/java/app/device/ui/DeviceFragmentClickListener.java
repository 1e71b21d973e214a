/*
 * One click listener class serves several buttons of ManageFloatyDialog, and action chooses what a
 * click does. Action 0 shows a coming-soon toast, and 1 logs which retry applies, based on the
 * view model's status. Action 2 asks for confirmation before deleting the selected device. Any
 * other value starts a connection: it asks the system to enable Bluetooth if the adapter is off,
 * and otherwise hands the dialog's BLE permissions to checkAndConnect. Every branch except 0 needs
 * the dialog's viewModel to be set and ends in an exception without it.
 */
package app.device.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.weldalia.ConfirmClickListener;
import app.weldalia.DismissClickListener;
import app.dialog.DialogBuilder;

import com.raldalia.hydro.R;

import kotlinsupport.IntrinsicsKt;

public final class DeviceFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final ManageFloatyDialog dialog;

    public DeviceFragmentClickListener(ManageFloatyDialog manageFloatyDialog, int i) {
        this.action = i;
        this.dialog = manageFloatyDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ManageFloatyDialog manageFloatyDialog = this.dialog;
        switch (i) {
            case 0:
                IntrinsicsKt.checkParameter("this$0", manageFloatyDialog);
                Toast.makeText(manageFloatyDialog.getContext(), manageFloatyDialog.getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                return;
            case 1: {
                IntrinsicsKt.checkParameter("this$0", manageFloatyDialog);
                // Nothing further runs if the dialog's viewModel has not been set.
                BluetoothViewModel viewModel = manageFloatyDialog.viewModel;
                if (viewModel == null) {
                    IntrinsicsKt.throwUninitialized("viewModel");
                    throw null;
                }
                // Status 4 is the update panel, so the message is "update"; any other status logs
                // "wifi".
                Log.i("button_retry", viewModel.status == 4 ? "update" : "wifi");
                return;
            }
            case 2: {
                IntrinsicsKt.checkParameter("this$0", manageFloatyDialog);
                BluetoothViewModel viewModel = manageFloatyDialog.viewModel;
                if (viewModel == null) {
                    IntrinsicsKt.throwUninitialized("viewModel");
                    throw null;
                }
                // Deletion needs a selected row; at -1 the click does nothing.
                if (viewModel.selectedPosition != -1) {
                    DialogBuilder dialogBuilder = new DialogBuilder(view.getContext());
                    dialogBuilder.setTitle(R.string.dialog_delete);
                    dialogBuilder.setMessage(R.string.dialog_delete_floaty);
                    // Nothing is deleted here; the deletion is left to the positive button's
                    // ConfirmClickListener, which receives this dialog.
                    dialogBuilder.setPositiveButton(R.string.dialog_delete, new ConfirmClickListener(2, manageFloatyDialog));
                    dialogBuilder.setNegativeButton(new DismissClickListener(3));
                    dialogBuilder.show();
                }
                return;
            }
            default: {
                IntrinsicsKt.checkParameter("this$0", manageFloatyDialog);
                BluetoothViewModel viewModel = manageFloatyDialog.viewModel;
                if (viewModel == null) {
                    IntrinsicsKt.throwUninitialized("viewModel");
                    throw null;
                }
                // When isConnected already reports true, only a toast is shown and no new
                // connection starts.
                Object connected = viewModel.isConnected.d();
                IntrinsicsKt.checkNotNull(connected);
                if (!((Boolean) connected).booleanValue()) {
                    BluetoothViewModel viewModel2 = manageFloatyDialog.viewModel;
                    if (viewModel2 == null) {
                        IntrinsicsKt.throwUninitialized("viewModel");
                        throw null;
                    }
                    int adapterState;
                    // adapterState is 1 for an enabled adapter and 2 for a disabled one, so
                    // exactly one of the branches below runs.
                    if (!viewModel2.bluetoothAdapter.isEnabled()) {
                        adapterState = 2;
                    } else {
                        adapterState = 1;
                    }
                    if (adapterState != 1) {
                        if (adapterState == 2) {
                            // The enable request is started from the dialog with request code 0,
                            // so its result returns to the dialog; no connection starts in this
                            // branch.
                            manageFloatyDialog.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"),
                                    0);
                        }
                    } else {
                        // With Bluetooth on, checking permissions and connecting are left to
                        // checkAndConnect.
                        manageFloatyDialog.checkAndConnect(manageFloatyDialog.blePermissions);
                    }
                } else {
                    Toast.makeText(view.getContext(), R.string.dialog_allready_connect_ble, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
