/*
 * Handles GATT events for BluetoothLeService through the callback forms that carry no value array.
 * Characteristic reads and change notifications go to BluetoothLeService.broadcastUpdate.
 * Connection and discovery results set the service's connectionState and are announced with
 * broadcastAction. A connection starts service discovery on the service's bluetoothGatt.
 * onServicesDiscovered then gets the result, logs every service and characteristic UUID, and
 * broadcasts only on success.
 */
package app.devices;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.raldalia.hydro.mainActivity.ui.home.BluetoothLeService;

import java.util.Iterator;

public final class GattCallback extends ServiceGattCallback {

    public GattCallback(BluetoothLeService bluetoothLeService) {
        super(bluetoothLeService);
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        ba.i_2.w("gatt", bluetoothGatt);
        ba.i_2.w("characteristic", bluetoothGattCharacteristic);
        // Change notifications are forwarded with no status check, unlike reads below.
        BluetoothLeService.broadcastUpdate(service, bluetoothGattCharacteristic);
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int i) {
        ba.i_2.w("gatt", bluetoothGatt);
        ba.i_2.w("characteristic", bluetoothGattCharacteristic);
        Log.w("BluetoothLeService", "onCharacteristicRead ");
        // Status 0 is BluetoothGatt.GATT_SUCCESS. A failed read is logged but not forwarded.
        if (i == 0) {
            Log.w("BluetoothLeService", "onCharacteristicRead Success");
            BluetoothLeService.broadcastUpdate(service, bluetoothGattCharacteristic);
        }
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt bluetoothGatt, int i, int i2) {
        ba.i_2.w("gatt", bluetoothGatt);
        BluetoothLeService bluetoothLeService = service;
        // i2 is the new state: 2 is STATE_CONNECTED and 0 is STATE_DISCONNECTED. Connecting (1)
        // and disconnecting (3) return without touching connectionState, and the status i is never
        // read.
        if (i2 != 0) {
            if (i2 == 2) {
                bluetoothLeService.connectionState = 2;
                bluetoothLeService.broadcastAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
                Log.i("BluetoothLeService", "Connected to GATT server.");
                // Discovery is started on the gatt the service holds, not on the callback's
                // argument. The logged boolean only says whether the request was accepted; the
                // results come later in onServicesDiscovered.
                BluetoothGatt bluetoothGatt2 = bluetoothLeService.bluetoothGatt;
                ba.i_2.s(bluetoothGatt2);
                Log.i("BluetoothLeService", "Attempting to start service discovery:" + bluetoothGatt2.discoverServices());
                return;
            }
            return;
        }
        bluetoothLeService.connectionState = 0;
        Log.i("BluetoothLeService", "Disconnected from GATT server.");
        bluetoothLeService.broadcastAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt bluetoothGatt, int i) {
        ba.i_2.w("gatt", bluetoothGatt);

        // This walk only logs. For the one characteristic UUID compared below it also logs the
        // descriptor UUIDs, and it changes no state and enables nothing.
        Iterator iterator = bluetoothGatt.getServices().iterator();
        while (true) {

            if (!iterator.hasNext()) {
                break;
            }
            BluetoothGattService next = (BluetoothGattService) iterator.next();
            Log.i("BluetoothLeService", "onServicesDiscovered: ---------------------");
            Log.i("BluetoothLeService", "onServicesDiscovered: service=" + next.getUuid());

            Iterator it2 = next.getCharacteristics().iterator();
            while (it2.hasNext()) {

                BluetoothGattCharacteristic nextCharacteristic = (BluetoothGattCharacteristic) it2.next();
                Log.i("BluetoothLeService", "onServicesDiscovered: characteristic=" + nextCharacteristic.getUuid());
                if (ba.i_2.c(nextCharacteristic.getUuid().toString(), "00005555-ead2-11e7-80c1-9a214cf093af")) {
                    Log.w("BluetoothLeService", "onServicesDiscovered: found LED");
                    Iterator descrIterator = nextCharacteristic.getDescriptors().iterator();
                    while (descrIterator.hasNext()) {

                        BluetoothGattDescriptor nextDescr = (BluetoothGattDescriptor) descrIterator.next();
                        Log.w("BluetoothLeService", nextDescr.getUuid().toString());
                    }
                }
            }
        }
        // The broadcast depends only on status 0; the logging walk above runs even when discovery
        // failed.
        if (i == 0) {
            service.broadcastAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        } else {
            Log.w("BluetoothLeService", "onServicesDiscovered received: " + i);
        }
    }
}
