package com.raldalia.hydro.mainActivity.ui.home;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.devices.BluetoothLeBinder;
import app.devices.GattCallback;
import app.devices.GattCallbackWithValue;

/**
 * Bound service that holds the GATT connection to one device. It reads, writes and subscribes to
 * the device's characteristic and reports every GATT event as a com.example.bluetooth.le.ACTION_*
 * broadcast inside this app.
 */
public final class BluetoothLeService extends Service {
    public static final String ACTION_GATT_NOTIFY = "com.example.bluetooth.le.ACTION_GATT_NOTIFY";
    public static final String ACTION_WRITE_FAILED = "com.example.bluetooth.le.ACTION_WRITE_FAILED";
    public static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";
    /** The one characteristic the device reads, writes and notifies through. */
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("00005555-ead2-11e7-80c1-9a214cf093af");
    /** Standard Client Characteristic Configuration descriptor, written to turn notifications on. */
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public BluetoothAdapter bluetoothAdapter;
    public BluetoothGatt bluetoothGatt;
    /** 0 disconnected, 1 connecting, 2 connected. */
    public int connectionState;
    private final BluetoothLeBinder binder = new BluetoothLeBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The connection lives as long as a client is bound. */
    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }

    /** Returns false when the device has no Bluetooth adapter. */
    public boolean initialize() {
        if (bluetoothAdapter == null) {
            BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                bluetoothAdapter = manager.getAdapter();
            }
        }
        if (bluetoothAdapter == null) {
            Log.e("BluetoothLeService", "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * Connects to the GATT server of the device with this address. The result comes back as an
     * ACTION_GATT_CONNECTED or ACTION_GATT_DISCONNECTED broadcast.
     */
    public boolean connect(String address) {
        if (bluetoothAdapter == null || address == null || address.isEmpty()) {
            Log.w("BluetoothLeService", "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        BluetoothDevice device;
        try {
            device = bluetoothAdapter.getRemoteDevice(address);
        } catch (IllegalArgumentException e) {
            Log.w("BluetoothLeService", "Device not found. Unable to connect.");
            return false;
        }
        close();
        BluetoothGattCallback callback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new GattCallbackWithValue(this) : new GattCallback(this);
        Log.d("BluetoothLeService", "Trying to create a new connection.");
        bluetoothGatt = device.connectGatt(this, false, callback, BluetoothDevice.TRANSPORT_LE);
        connectionState = 1;
        return bluetoothGatt != null;
    }

    public void disconnect() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
    }

    public void close() {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        connectionState = 0;
    }

    public void broadcastAction(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /** Sends the characteristic's value, as UTF-8 text, with ACTION_DATA_AVAILABLE. */
    public static void broadcastUpdate(BluetoothLeService service, BluetoothGattCharacteristic characteristic) {
        Intent intent = new Intent(ACTION_DATA_AVAILABLE);
        intent.setPackage(service.getPackageName());
        byte[] value = characteristic.getValue();
        if (value != null && value.length > 0) {
            intent.putExtra(EXTRA_DATA, new String(value, StandardCharsets.UTF_8));
        }
        service.sendBroadcast(intent);
    }

    /** The device's characteristic, or null before services are discovered. */
    public BluetoothGattCharacteristic getCharacteristic() {
        if (bluetoothGatt == null) {
            return null;
        }
        for (BluetoothGattService gattService : bluetoothGatt.getServices()) {
            BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(CHARACTERISTIC_UUID);
            if (characteristic != null) {
                return characteristic;
            }
        }
        Log.w("BluetoothLeService", "Characteristic not found");
        return null;
    }

    /** The value arrives as ACTION_DATA_AVAILABLE. */
    public void readCharacteristic() {
        BluetoothGattCharacteristic characteristic = getCharacteristic();
        if (characteristic != null) {
            bluetoothGatt.readCharacteristic(characteristic);
        }
    }

    /**
     * Turns notifications of the characteristic on. Once the device has stored the setting,
     * ACTION_GATT_NOTIFY is sent; each notification then arrives as ACTION_DATA_AVAILABLE.
     */
    public void startNotify() {
        BluetoothGattCharacteristic characteristic = getCharacteristic();
        if (characteristic == null) {
            return;
        }
        bluetoothGatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
        if (descriptor == null) {
            // Nothing to write: notifications are on as far as this side can tell.
            broadcastAction(ACTION_GATT_NOTIFY);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bluetoothGatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        } else {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(descriptor);
        }
    }

    /**
     * Writes the text as UTF-8 and returns whether the write started. A write the stack refuses is
     * reported as ACTION_WRITE_FAILED.
     */
    public boolean writeCharacteristic(String value) {
        BluetoothGattCharacteristic characteristic = getCharacteristic();
        if (characteristic == null) {
            broadcastAction(ACTION_WRITE_FAILED);
            return false;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        boolean started;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            started = bluetoothGatt.writeCharacteristic(characteristic, bytes, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == 0;
        } else {
            characteristic.setValue(bytes);
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            started = bluetoothGatt.writeCharacteristic(characteristic);
        }
        if (!started) {
            Log.w("BluetoothLeService", "write not started: " + value);
            broadcastAction(ACTION_WRITE_FAILED);
        }
        return started;
    }
}
