/*
 * Opens the device-management dialog for one row of the settings device list. A click finds the
 * row's MAC through the fragment's current device adapter and does nothing if that MAC is empty.
 * It then checks the permission set for the running Android version. If the set is granted, it
 * shows ManageFloatyDialog with the MAC and position as arguments; if not, it asks for the whole
 * set through the fragment's permission launcher.
 */
package app.device.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import brew.BrewDraft;

import com.raldalia.hydro.mainActivity.ui.settings.SettingsFragment;

import java.util.ArrayList;

import kotlinsupport.IntrinsicsKt;

public final class CalibrateClickListener implements View.OnClickListener {
    public final int position;
    public final DeviceAdapter adapter;

    public CalibrateClickListener(int i, DeviceAdapter deviceAdapter) {
        this.position = i;
        this.adapter = deviceAdapter;
    }

    @Override
    public final void onClick(View view) {
        DeviceAdapter deviceAdapter = this.adapter;
        IntrinsicsKt.checkParameter("this$0", deviceAdapter);
        int i = this.position;
        // Position -1 stands for no row, and the click is ignored.
        if (i != -1) {
            SettingsFragment settingsFragment = deviceAdapter.owner.fragment;
            DeviceAdapter recyclerAdapter = settingsFragment.mAdapterRecyclerDevice;
            // The item is read from the adapter the fragment currently holds, not from the adapter
            // that built this listener, and nothing happens while the fragment has none.
            if (recyclerAdapter != null) {
                ArrayList arrayList = recyclerAdapter.items;
                IntrinsicsKt.checkNotNull(arrayList);
                String mac = ((BrewDraft) arrayList.get(i)).mac;
                if (mac.length() > 0) {
                    String[] permissions;
                    // From Android 12 (API 31, S) the Bluetooth permission set is checked; older
                    // versions check the location set instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        permissions = SettingsFragment.bluetoothPermissions;
                    } else {
                        permissions = SettingsFragment.locationPermissions;
                    }
                    Context context = settingsFragment.requireContext();
                    IntrinsicsKt.checkExpression("requireContext(...)", context);
                    if (SettingsFragment.hasPermissions(context, permissions)) {
                        Log.i("calib permission ok", "Enter");
                        ManageFloatyDialog dialog = new ManageFloatyDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("MAC", mac);
                        bundle.putInt("position", i);
                        dialog.setArguments(bundle);
                        // The dialog gets SettingsFragment as its target with request code 2 and
                        // is shown through the fragment's parent fragment manager.
                        dialog.setTargetFragment(settingsFragment, 2);
                        dialog.show(settingsFragment.getParentFragmentManager(), "add_to_album");
                    } else {
                        // Without the permissions no dialog is shown; the whole array is requested
                        // at once.
                        settingsFragment.permissionLauncher.launch(permissions);
                    }
                }
            }
        }
    }
}
