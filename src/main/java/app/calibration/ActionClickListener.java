/*
 * Dispatches a view click to one of four behaviours chosen by the action code, with target and
 * argument as the objects that behaviour needs. Code 0 opens a confirm dialog before deleting a
 * calibration row. Code 1 either shows a popup or asks for Bluetooth to be turned on. Code 2
 * starts a calibration reset and closes a bottom sheet, and any other code wraps a Snackbar
 * action. The casts in each branch fix the types target and argument must have for that code, so a
 * mismatch throws ClassCastException at click time rather than at construction.
 */
package app.calibration;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListPopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import com.raldalia.hydro.R;
import com.raldalia.hydro.calibrationActivity.CalibrationActivity;

import app.weldalia.DismissClickListener;

import java.util.Collection;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object argument;

    /**
     * Parameter order is target, action, argument, which differs from the field order;
     * CalibrationAdapter passes the row's adapter as target and the holder as argument for code 0.
     */
    public ActionClickListener(Object obj, int i, Object obj2) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object object = this.argument;
        Object object2 = this.target;
        switch (i) {
            case 0:
                CalibrationAdapter adapter = (CalibrationAdapter) object2;
                DeviceViewHolder holder = (DeviceViewHolder) object;
                ba.i_2.w("this$0", adapter);
                ba.i_2.w("this$1", holder);
                // The index is read when the delete button is clicked and captured in
                // RemoveItemDialogListener, which removes that index from deviceList once the user
                // confirms.
                int position = holder.d();
                CalibrationFragment fragment = adapter.owner.fragment;
                CalibrationViewModel viewModel = fragment.viewModel;
                if (viewModel != null) {
                    Object obj3 = viewModel.deviceList.d();
                    ba.i_2.s(obj3);
                    // With an empty deviceList the click does nothing, so no dialog is shown.
                    if (!((Collection) obj3).isEmpty()) {
                        Context context = fragment.getContext();
                        ba.i_2.s(context);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(R.string.dialog_delete);
                        builder.setMessage(R.string.calib_active_screen_remove_data);
                        builder.setPositiveButton(R.string.dialog_delete, new RemoveItemDialogListener(fragment, position));
                        builder.setNegativeButton(R.string.dialog_cancel, new DismissClickListener(1));
                        builder.show();
                    }
                } else {
                    ba.i_2.M0("viewModel");
                    throw null;
                }
                break;

            case 1:
                CalibrationActivity activity = (CalibrationActivity) object2;
                ListPopupWindow listPopupWindow = (ListPopupWindow) object;
                int mode = CalibrationActivity.MODE_UNSET;
                ba.i_2.w("this$0", activity);
                ba.i_2.w("$listPopupWindow", listPopupWindow);
                BluetoothAdapter bluetoothAdapter = activity.bluetoothAdapter;
                ba.i_2.s(bluetoothAdapter);
                // The ternary maps an enabled adapter to 1, so the popup shows only when Bluetooth
                // is on. Otherwise the system enable request is started with startActivity, which
                // returns no result here, so the user has to click again after enabling.
                if ((!bluetoothAdapter.isEnabled() ? 2 : 1) == 1) {
                    listPopupWindow.show();
                } else {
                    activity.startActivity(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
                }
                break;

            case 2:
                CalibrationMainFragment mainFragment = (CalibrationMainFragment) object2;
                AppCompatDialog mBottomSheetDialog = (BottomSheetDialog) object;
                int rootIndex = CalibrationMainFragment.ROOT_INDEX;
                ba.i_2.w("this$0", mainFragment);
                ba.i_2.w("$mBottomSheetDialog", mBottomSheetDialog);
                // Launches ResetCalibrationJob on the fragment's scope, and the sheet is dismissed
                // right after the launch without waiting for the job.
                ba.i_2.b0(mainFragment.scope, null, new ResetCalibrationJob(mainFragment,null), 3);
                mBottomSheetDialog.dismiss();
                break;

            default:

                // The wrapped listener runs first, then the bar is dismissed.
                Snackbar clickOwner = (Snackbar) object2;
                View.OnClickListener onClickListener = (View.OnClickListener) object;
                onClickListener.onClick(view);
                clickOwner.dismiss();
                break;
        }
    }
}
