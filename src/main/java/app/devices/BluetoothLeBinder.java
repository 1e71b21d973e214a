/*
 * A Binder that carries a BluetoothLeService reference, so whoever holds the binder can reach that
 * service object.
 */
package app.devices;

import android.os.Binder;

import com.raldalia.hydro.mainActivity.ui.home.BluetoothLeService;

public final class BluetoothLeBinder extends Binder {
    public final BluetoothLeService service;

    public BluetoothLeBinder(BluetoothLeService bluetoothLeService) {
        super();
        service = bluetoothLeService;
    }
}
