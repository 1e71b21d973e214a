/*
 * Bridges a bound BluetoothLeService to one of three client objects, picked by kind. On connect it
 * stores the service on the client, reads that client's MAC, initializes Bluetooth and connects to
 * the device. On disconnect it clears the same field. The client's MAC is read only once, at bind
 * time, so it must be set before the bind succeeds.
 */
package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import app.device.ui.BluetoothViewModel;
import app.devices.BluetoothLeBinder;
import app.devices.ScanViewModel;

import com.raldalia.hydro.calibrationActivity.CalibrationActivity;
import com.raldalia.hydro.mainActivity.ui.home.BluetoothLeService;

/**
 * Hands the bound BluetoothLeService to its client and connects it to the client's device.
 * Kind 1: CalibrationActivity (selected MAC), 2: ScanViewModel (macAddress), 3: BluetoothViewModel
 * (mac).
 */
public final class ServiceConnectionImpl implements ServiceConnection {
    public final int kind;
    public final Object target;

    public ServiceConnectionImpl(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to BluetoothLeBinder, so a bind that returns any other binder throws
        // ClassCastException here.
        BluetoothLeService bluetoothLeService = ((BluetoothLeBinder) service).service;
        String mac;
        switch (kind) {
            case 1:
                CalibrationActivity activity = (CalibrationActivity) target;
                activity.bluetoothLeService = bluetoothLeService;
                mac = activity.viewModel.selectedMac;
                break;
            case 2:
                ScanViewModel scanViewModel = (ScanViewModel) target;
                scanViewModel.bleService = bluetoothLeService;
                mac = (String) scanViewModel.macAddress.getValue();
                break;
            // Every kind other than 1 or 2 falls through to here, so target must then be a
            // BluetoothViewModel or the cast fails.
            default:
                BluetoothViewModel bluetoothViewModel = (BluetoothViewModel) target;
                bluetoothViewModel.service = bluetoothLeService;
                mac = bluetoothViewModel.mac;
                break;
        }
        // The service is already stored on the client before this check, so after a failed
        // initialize the client still holds it, but no connection is started.
        if (!bluetoothLeService.initialize()) {
            Log.e("BluetoothLeService", "Unable to initialize Bluetooth");
            return;
        }
        bluetoothLeService.connect(mac);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // This uses the same kind mapping as onServiceConnected, so each client's field is nulled
        // when the service drops.
        switch (kind) {
            case 1:
                ((CalibrationActivity) target).bluetoothLeService = null;
                break;
            case 2:
                ((ScanViewModel) target).bleService = null;
                break;
            default:
                ((BluetoothViewModel) target).service = null;
                break;
        }
    }
}
