// Stand-in for the hydrometer device (a "Floaty-" Bluetooth LE probe), which tests have no hardware
// for. It plays the device on Robolectric's Bluetooth shadows, written from this app's callers:
// BluetoothLeService and its GATT callbacks, the reply parsers DispatchReceiver and
// CalibrationReceiver, and the firmware upload of UpdateRunnable.
package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

/**
 * The device: one GATT characteristic that the app reads (status JSON), writes ({"CMD":...}
 * commands) and subscribes to (text replies; a "TYPE:value" reply ends in '\n', which the app's
 * parsers strip).
 * A test sets the public state, then calls {@link #switchOn(Context)}; {@link #advertise()} answers
 * a running discovery, and connectGatt to {@link #mac} reaches it; {@link #switchOff()} ends it
 * (and frees the update receiver's port). Replies and readings travel on the main looper, so the
 * test idles it (ShadowLooper). Commands and their answers:
 * <ul>
 * <li>read: {"SSID":ssid,"V":version} plus "PCB":pcb when pcb is above 0 (a V2 board);</li>
 * <li>ANGLE / CALIB: {@link #READINGS} readings, one a second, the first at once: "A:tilt" in
 * degrees, or "C:count", the raw accelerometer count 32768 * cos(tilt);</li>
 * <li>OFFSET: the accelerometer offset is stored, answered "O:1";</li>
 * <li>MODIF: takes name (also the advertised name), SSID and SLEEP; a non-empty PW is new Wi-Fi
 * credentials, answered "INIT_FINISH" once joined, or "ERROR:2" (Wi-Fi error) while
 * {@link #wifiFails};</li>
 * <li>UPDATE: joins the Wi-Fi and answers "IP:ip" (or "ERROR:2"); SERVERON then starts the update
 * receiver, http://ip:httpPort/update, which keeps the uploaded file in {@link #update} and
 * stops (the device restarts). The app posts to port 80 (UpdateRunnable), so httpPort stays 80
 * for the app's upload: binding it needs root;</li>
 * <li>CLEAR: back to factory settings (no SSID, name "Floaty-Nameless").</li>
 * </ul>
 * Notifications go out only once the app has written ENABLE_NOTIFICATION_VALUE to the
 * characteristic's client configuration descriptor (BluetoothLeService.startNotify).
 */
public final class StandInHydrometer {
    private static final String TAG = "StandInHydrometer";
    /** The app looks for the characteristic in every service, so the service UUID is its own. */
    public static final UUID SERVICE_UUID = UUID.fromString("00005550-ead2-11e7-80c1-9a214cf093af");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("00005555-ead2-11e7-80c1-9a214cf093af");
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final String FACTORY_NAME = "Floaty-Nameless";
    public static final int FACTORY_SLEEP = 15;
    /** Readings sent after each ANGLE or CALIB command. */
    public static final int READINGS = 10;

    public final String mac;
    public String name;
    public String ssid = "";
    public String password = "";
    public int sleep = FACTORY_SLEEP;
    public double version = 2.7;
    /** Board revision reported as "PCB"; 0 is the first board, which reports none. */
    public int pcb;
    /** Tilt from the vertical in degrees, which the readings are made of. */
    public double tilt = 45.0;
    public boolean offsetStored;
    /** While true, joining the Wi-Fi fails. */
    public boolean wifiFails;
    /** The device's address on the Wi-Fi network, sent in "IP:". */
    public String ip = "127.0.0.1";
    public int httpPort = 80;
    /** While true, the update receiver refuses the upload with a server error. */
    public boolean updateFails;
    /** The last firmware file received by the update receiver. */
    public volatile byte[] update;

    private boolean on;
    private Context context;
    private BluetoothAdapter adapter;
    private BluetoothDevice device;
    private Handler handler;
    private BluetoothGattService service;
    private BluetoothGattCharacteristic characteristic;
    private Link link;
    private char reading;
    private int readingsLeft;
    private HttpServer server;

    private final Runnable reporter = new Runnable() {
        @Override
        public void run() {
            if (readingsLeft-- <= 0 || link == null) {
                return;
            }
            if (reading == 'A') {
                link.send(String.format(Locale.US, "A:%.2f\n", tilt));
            } else {
                link.send("C:" + Math.round(32768 * Math.cos(Math.toRadians(tilt))) + "\n");
            }
            handler.postDelayed(this, 1000L);
        }
    };

    public StandInHydrometer(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    /** Puts the device in range of the phone's Bluetooth adapter, under its name and MAC. */
    public StandInHydrometer switchOn(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        device = adapter.getRemoteDevice(mac);
        service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        ShadowBluetoothDevice shadow = Shadows.shadowOf(device);
        shadow.setName(name);
        shadow.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadow.setGattConnectionInterceptor(this::accept);
        on = true;
        return this;
    }

    /** Drops the link and the update receiver; the device no longer answers. */
    public void switchOff() {
        on = false;
        handler.removeCallbacks(reporter);
        stopUpdateServer();
        if (link != null && Shadows.shadowOf(link.gatt).isConnected()) {
            Shadows.shadowOf(link.gatt).notifyDisconnection(mac);
        }
        link = null;
    }

    /**
     * Answers a running discovery with ACTION_FOUND, as the app scans (BluetoothAdapter
     * .startDiscovery). Returns false when no discovery runs or the device is off.
     */
    public boolean advertise() {
        if (!on || !adapter.isDiscovering()) {
            return false;
        }
        Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
        found.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        found.putExtra(BluetoothDevice.EXTRA_NAME, name);
        context.sendBroadcast(found);
        return true;
    }

    /** What a read of the characteristic returns. */
    public String status() {
        try {
            JSONObject json = new JSONObject();
            json.put("SSID", ssid);
            json.put("V", version);
            if (pcb > 0) {
                json.put("PCB", pcb);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new connectGatt to this device: services to discover, then the link comes up. */
    private void accept(BluetoothGatt gatt) {
        if (!on) {
            return;
        }
        ShadowBluetoothGatt shadow = Shadows.shadowOf(gatt);
        // Robolectric reads only a characteristic that holds a value; the link answers each read
        // with the status of the moment.
        characteristic.setValue(status().getBytes(StandardCharsets.UTF_8));
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(characteristic);
        handler.removeCallbacks(reporter);
        link = new Link(gatt, shadow.getGattCallback());
        shadow.setGattCallback(link);
        // Over the air the link comes up after connectGatt has returned.
        handler.post(() -> shadow.notifyConnection(mac));
    }

    private void answer(Link from, String text) {
        if (!on || from != link) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(text);
            String command = json.getString("CMD");
            switch (command) {
                case "ANGLE":
                case "CALIB":
                    reading = command.charAt(0);
                    readingsLeft = READINGS;
                    handler.removeCallbacks(reporter);
                    reporter.run();
                    break;
                case "OFFSET":
                    offsetStored = true;
                    link.send("O:1\n");
                    break;
                case "MODIF":
                    name = json.optString("name", name);
                    Shadows.shadowOf(device).setName(name);
                    ssid = json.optString("SSID", ssid);
                    sleep = json.optInt("SLEEP", sleep);
                    // The app sends an empty PW when only the name or the sleep time changes.
                    if (json.optString("PW").length() > 0) {
                        password = json.getString("PW");
                        link.send(joinsWifi() ? "INIT_FINISH" : "ERROR:2\n");
                    }
                    break;
                case "UPDATE":
                    link.send(joinsWifi() ? "IP:" + ip + "\n" : "ERROR:2\n");
                    break;
                case "SERVERON":
                    startUpdateServer();
                    break;
                case "CLEAR":
                    name = FACTORY_NAME;
                    Shadows.shadowOf(device).setName(name);
                    ssid = "";
                    password = "";
                    sleep = FACTORY_SLEEP;
                    offsetStored = false;
                    break;
                default:
                    Log.w(TAG, "unknown command: " + text);
            }
        } catch (JSONException e) {
            Log.w(TAG, "not a command: " + text);
        }
    }

    private boolean joinsWifi() {
        return !wifiFails && ssid.length() > 0;
    }

    private void startUpdateServer() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(ip, httpPort), 0);
        } catch (IOException e) {
            Log.w(TAG, "update receiver not started on " + ip + ":" + httpPort, e);
            return;
        }
        server.createContext("/update", this::receiveUpdate);
        server.start();
    }

    private void stopUpdateServer() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void receiveUpdate(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        boolean post = exchange.getRequestMethod().equals("POST") && !updateFails;
        if (post) {
            update = fileOf(body, exchange.getRequestHeaders().getFirst("Content-Type"));
        }
        byte[] reply = (post ? "OK" : "FAIL").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(post ? 200 : 405, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
        if (post) {
            // The device restarts on the new firmware, which ends the receiver.
            handler.post(this::stopUpdateServer);
        }
    }

    /** The first file of a multipart/form-data body, or the body when it is not multipart. */
    static byte[] fileOf(byte[] body, String contentType) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return body;
        }
        String boundary = "--" + contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", Math.max(text.indexOf(boundary), 0));
        int end = start < 0 ? -1 : text.indexOf("\r\n" + boundary, start);
        return end < 0 ? body : Arrays.copyOfRange(body, start + 4, end);
    }

    /**
     * The device's end of one connection: it sits between Robolectric's BluetoothGatt and the
     * app's callback, answers reads and writes, and sends notifications.
     */
    private final class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        boolean notifying;

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        /** Sends one reply as a notification. */
        void send(String text) {
            ShadowBluetoothGatt shadow = Shadows.shadowOf(gatt);
            if (!notifying || !shadow.isConnected() || shadow.isClosed()) {
                return;
            }
            byte[] value = text.getBytes(StandardCharsets.UTF_8);
            characteristic.setValue(value);
            app.onCharacteristicChanged(gatt, characteristic, value);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                notifying = false;
                handler.removeCallbacks(reporter);
            }
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] value, int status) {
            byte[] reply = status().getBytes(StandardCharsets.UTF_8);
            c.setValue(reply);
            app.onCharacteristicRead(gatt, c, reply, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            String text = new String(Shadows.shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.UTF_8);
            app.onCharacteristicWrite(gatt, c, status);
            if (status == BluetoothGatt.GATT_SUCCESS && Shadows.shadowOf(gatt).isConnected()) {
                handler.post(() -> answer(this, text));
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (descriptor.getUuid().equals(CLIENT_CONFIG_UUID)) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(gatt, descriptor, status);
        }
    }
}
