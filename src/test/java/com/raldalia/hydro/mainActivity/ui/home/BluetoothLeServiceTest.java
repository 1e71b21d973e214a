/*
 * Runs BluetoothLeService against a StandInHydrometer switched on in the application with chosen
 * SSID, version, PCB and tilt values. The test collects every ACTION_DATA_AVAILABLE broadcast,
 * binds the service through its binder and connects by MAC. It then checks that a characteristic
 * read broadcasts the status JSON, and that once notifications are started a written ANGLE command
 * broadcasts the formatted tilt.
 */
package com.raldalia.hydro.mainActivity.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import app.devices.BluetoothLeBinder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInHydrometer;

/** The stand-in hydrometer answers the app's status read and commands through BluetoothLeService. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLeServiceTest {
    @Test
    public void standInAnswersThroughTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInHydrometer hydrometer = new StandInHydrometer("24:6F:28:A1:B2:C3", "Floaty-Tank1");
        hydrometer.ssid = "Brewery";
        hydrometer.version = 2.8;
        hydrometer.pcb = 2;
        hydrometer.tilt = 62.5;
        hydrometer.switchOn(app);

        // The receiver appends each broadcast's EXTRA_DATA, and the checks read only the last
        // entry, so earlier broadcasts don't affect them.
        List<String> data = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                data.add(intent.getStringExtra(BluetoothLeService.EXTRA_DATA));
            }
        }, new IntentFilter(BluetoothLeService.ACTION_DATA_AVAILABLE), Context.RECEIVER_NOT_EXPORTED);

        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        // Swaps the directly built instance for the one the binder exposes, which is the object a
        // bound client would call.
        service = ((BluetoothLeBinder) service.onBind(new Intent(app, BluetoothLeService.class))).service;
        assertTrue(service.initialize());
        assertTrue(service.connect(hydrometer.mac));
        // Lets the connection callbacks posted to the main looper run before connectionState is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, service.connectionState);

        // The status request: a read of the characteristic.
        service.readCharacteristic();
        shadowOf(Looper.getMainLooper()).idle();
        // The status reply is a JSON object whose SSID, V and PCB echo the values set on the
        // hydrometer above.
        JSONObject status = new JSONObject(data.get(data.size() - 1));
        assertEquals("Brewery", status.getString("SSID"));
        assertEquals(2.8, status.getDouble("V"), 0.0);
        assertEquals(2, status.getInt("PCB"));

        // A written command, answered by notification once notifications are on.
        service.startNotify();
        service.writeCharacteristic(new JSONObject().put("CMD", "ANGLE").toString());
        shadowOf(Looper.getMainLooper()).idle();
        // A tilt of 62.5 comes back as "A:" with two decimals and a newline: "A:62.50\n".
        assertEquals("A:62.50\n", data.get(data.size() - 1));
    }
}
