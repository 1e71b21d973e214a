package app.devices;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import com.raldalia.hydro.mainActivity.ui.home.BluetoothLeService;

/**
 * What the two GATT callbacks (GattCallback before API 33, GattCallbackWithValue from 33) report in
 * the same way: a refused write, and the notification setting stored on the device.
 */
public abstract class ServiceGattCallback extends BluetoothGattCallback {
    public final BluetoothLeService service;

    protected ServiceGattCallback(BluetoothLeService bluetoothLeService) {
        service = bluetoothLeService;
    }

    /** A refused write is reported so the caller can send it again. */
    @Override
    public final void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int i) {
        if (i != 0) {
            Log.w("BluetoothLeService", "onCharacteristicWrite failed: " + i);
            service.broadcastAction(BluetoothLeService.ACTION_WRITE_FAILED);
        }
    }

    /** The notification setting written by startNotify is stored on the device. */
    @Override
    public final void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor, int i) {
        if (i == 0) {
            service.broadcastAction(BluetoothLeService.ACTION_GATT_NOTIFY);
        }
    }
}
