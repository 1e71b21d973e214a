/*
 * Routes broadcasts to one of several handlers chosen by the mode fixed at construction, each
 * casting the shared target to the owner type it expects. Mode 0 calls refresh on a delegate.
 * Modes 1 and 3 react to Bluetooth discovery results: once a matching low-energy device is found
 * they stop discovery, unregister this receiver, bind BluetoothLeService and register the owner's
 * receiver for four GATT actions. Modes 2 and 4 handle those GATT broadcasts, turning connection
 * events and device replies into view-model updates and service calls. Mode 5 handles a
 * measurement trigger action, and any other mode runs a connectivity-change background sync set up
 * through register().
 */
package app.dialog;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;

import app.device.ui.BluetoothViewModel;
import app.device.ui.ManageFloatyDialog;
import app.device.ui.FirmwareVersionSaverKt;
import app.devices.AddBrewSheet;
import app.devices.DiscoveryCallback;
import app.devices.DeviceSaverKt;
import app.devices.ScanViewModel;

import com.raldalia.hydro.mainActivity.ui.home.BluetoothLeService;
import com.google.android.gms.internal.measurement.u9_2;
import com.google.firebase.messaging.FirebaseMessaging;

import e4.f1_2;
import e4.j0_2;
import e4.k1_2;
import e4.v_2;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receiver shared by several owners: {@link #mode} selects the handler and
 * {@link #target} is the object that handler works on.
 */
public final class DispatchReceiver extends BroadcastReceiver {
    /**
     * Fixed at construction, so one instance serves one handler for its whole life. Values 0
     * through 5 pick a case in onReceive and any other value falls to the connectivity-sync
     * branch. The target passed in must have the type that case casts to, or onReceive throws
     * ClassCastException.
     */
    public final int mode;
    /**
     * Not final because the connectivity-sync branch sets it to null after unregistering; that
     * branch checks for null on entry, so any later broadcast to this instance does nothing.
     */
    public Object target;
    /**
     * Same value as the mode whose handler calls refresh(true, true) on the target's delegate.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * Both constructors store the same two fields and differ only in parameter order, so a caller
     * can pass either (mode, target) or (target, mode).
     */
    public DispatchReceiver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mirror of the constructor above with the arguments swapped; the stored state is identical.
     */
    public DispatchReceiver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Subscribes to the connectivity broadcast that the default branch of onReceive handles.
     * Registration goes through the target cast to y6.w_2, and that branch later unregisters
     * through the same owner before clearing target. If target is null or of another type, this
     * method throws before anything is registered.
     */
    public final void register() {
        boolean debugLogging;
        // Priority 3 is Log.DEBUG, so the registration message is written only when debug logging
        // is enabled for the FirebaseMessaging tag.
        if (Log.isLoggable("FirebaseMessaging", 3) || (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3))) {
            debugLogging = true;
        } else {
            debugLogging = false;
        }
        if (debugLogging) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }
        // The filter matches this single action; no other broadcast reaches this instance through
        // this registration.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        ((y6.w_2) target).m.b.registerReceiver(this, intentFilter);
    }

    /**
     * The whole switch sits inside one try, so a JSONException from any branch ends the call
     * quietly. Each case returns directly, so no handler ever falls through into the next one.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            switch (this.mode) {
                // Casts target to ServiceHolder and then to ServiceTarget. Both kind branches call
                // refresh(true, true) on the delegate, so the kind value does not change what
                // happens here.
                case 0:
                    switch (((ServiceTarget) ((ServiceHolder) this.target)).kind) {
                        case 0:
                            ((ServiceTarget) ((ServiceHolder) this.target)).delegate.refresh(true, true);
                            return;
                        default:
                            ((ServiceTarget) ((ServiceHolder) this.target)).delegate.refresh(true, true);
                            return;
                    }
                // Discovery handler for an AddBrewSheet target. It accepts only ACTION_FOUND for a
                // low-energy device whose name is at least 8 characters long and starts with
                // "Floaty-".
                case 1:
                    ba.i_2.w("context", context);
                    ba.i_2.w("intent", intent);
                    Log.i("ACTION FOUND", "On receive");
                    // The action is compared against ACTION_FOUND; for any other action the
                    // handler returns and this receiver stays registered.
                    String action = intent.getAction();
                    ba.i_2.s(action);
                    if (ba.i_2.c(action, "android.bluetooth.device.action.FOUND")) {
                        Parcelable parcelableExtra = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        ba.i_2.s(parcelableExtra);
                        BluetoothDevice bluetoothDevice = (BluetoothDevice) parcelableExtra;
                        // Type 2 is BluetoothDevice.DEVICE_TYPE_LE, so classic and dual-mode
                        // devices are skipped.
                        if (bluetoothDevice.getType() == 2) {
                            String name = bluetoothDevice.getName();
                            boolean nameEmpty = name == null || name.length() == 0;
                            // Requiring at least 8 characters guarantees at least one character
                            // after the 7-character prefix. For example, "Floaty-A" (8 characters)
                            // passes and later yields the suffix "A", while "Floaty-" alone (7) is
                            // rejected before any substring call.
                            if (!nameEmpty && bluetoothDevice.getName().length() >= 8) {
                                String name2 = bluetoothDevice.getName();
                                ba.i_2.v("getName(...)", name2);
                                // The range 0 to 7 is exactly the length of the "Floaty-" prefix.
                                String substring = name2.substring(0, 7);
                                ba.i_2.v("substring(...)", substring);
                                if (ba.i_2.c(substring, "Floaty-")) {
                                    ScanViewModel viewModel = ((AddBrewSheet) this.target).viewModel;
                                    if (viewModel == null) {
                                        // A null viewModel never reaches the code below, because
                                        // the branch ends in a throw. The catch at the end handles
                                        // only JSONException, so this exception leaves onReceive.
                                        // The same guard repeats before every later viewModel
                                        // read.
                                        ba.i_2.M0("viewModel");
                                        throw null;
                                    }
                                    // The value is cast to CharSequence below, so it must be
                                    // non-null text. An empty address means no device has been
                                    // chosen yet.
                                    Object currentAddress = viewModel.macAddress.d();
                                    ba.i_2.s(currentAddress);
                                    // Only fill in the device details when no address is known yet
                                    if (((CharSequence) currentAddress).length() == 0) {
                                        ScanViewModel viewModel2 = ((AddBrewSheet) this.target).viewModel;
                                        if (viewModel2 == null) {
                                            ba.i_2.M0("viewModel");
                                            throw null;
                                        }
                                        String address = bluetoothDevice.getAddress();
                                        // Stores the address of the first matching device seen
                                        // while the address was empty.
                                        viewModel2.macAddress.j(address);
                                        ScanViewModel viewModel3 = ((AddBrewSheet) this.target).viewModel;
                                        if (viewModel3 == null) {
                                            ba.i_2.M0("viewModel");
                                            throw null;
                                        }
                                        String name3 = bluetoothDevice.getName();
                                        // recipeName receives the full advertised name, prefix
                                        // included.
                                        viewModel3.recipeName.d(name3);
                                        String name4 = bluetoothDevice.getName();
                                        ba.i_2.v("getName(...)", name4);
                                        // substring(7) drops the "Floaty-" prefix. For
                                        // "Floaty-Nameless" the result is "Nameless", and floatyId
                                        // is left unset; for "Floaty-42" floatyId becomes "42".
                                        String substring2 = name4.substring(7);
                                        ba.i_2.v("substring(...)", substring2);
                                        if (!ba.i_2.c(substring2, "Nameless")) {
                                            ScanViewModel viewModel4 = ((AddBrewSheet) this.target).viewModel;
                                            if (viewModel4 == null) {
                                                ba.i_2.M0("viewModel");
                                                throw null;
                                            }
                                            String name5 = bluetoothDevice.getName();
                                            ba.i_2.v("getName(...)", name5);
                                            String substring3 = name5.substring(7);
                                            ba.i_2.v("substring(...)", substring3);
                                            viewModel4.floatyId.d(substring3);
                                        }
                                    }
                                    // The steps from here run for every matching device, even when
                                    // an address was already stored, so the first "Floaty-" match
                                    // ends discovery and switches to the GATT phase.
                                    ScanViewModel viewModel5 = ((AddBrewSheet) this.target).viewModel;
                                    if (viewModel5 == null) {
                                        ba.i_2.M0("viewModel");
                                        throw null;
                                    }
                                    // cancelDiscovery is called only while the adapter reports
                                    // that discovery is running.
                                    if (viewModel5.bluetoothAdapter.isDiscovering()) {
                                        ScanViewModel discoveringViewModel = ((AddBrewSheet) this.target).viewModel;
                                        if (discoveringViewModel == null) {
                                            ba.i_2.M0("viewModel");
                                            throw null;
                                        }
                                        discoveringViewModel.bluetoothAdapter.cancelDiscovery();
                                    }
                                    // Unregistering from the delivering context stops later
                                    // ACTION_FOUND broadcasts from reaching this instance, and
                                    // receiverRegistered is set false right after.
                                    context.unregisterReceiver(this);
                                    ScanViewModel viewModel6 = ((AddBrewSheet) this.target).viewModel;
                                    if (viewModel6 == null) {
                                        ba.i_2.M0("viewModel");
                                        throw null;
                                    }
                                    viewModel6.receiverRegistered = false;
                                    // The owner's Context is read from contextRef, a
                                    // java.lang.ref.Reference, so each get() can return null if
                                    // the referent has been cleared.
                                    Reference contextRef = viewModel6.contextRef;
                                    Object serviceContext = contextRef.get();
                                    ba.i_2.s(serviceContext);
                                    Intent intent2 = new Intent((Context) serviceContext, (Class<?>) BluetoothLeService.class);
                                    Object bindContext = contextRef.get();
                                    ba.i_2.s(bindContext);
                                    ((Context) bindContext).bindService(intent2, viewModel6.serviceConnection, 1);
                                    // On API 33 (TIRAMISU) and above, the receiver is registered
                                    // with RECEIVER_NOT_EXPORTED so that only broadcasts from this
                                    // app reach it; older releases use the overload without flags.
                                    // Both filters list the same four GATT actions that modes 2
                                    // and 4 handle.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        Object registerContext = contextRef.get();
                                        ba.i_2.s(registerContext);
                                        IntentFilter intentFilter = new IntentFilter();
                                        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
                                        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
                                        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
                                        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
                                        ((Context) registerContext).registerReceiver(viewModel6.scanReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                                    } else {
                                        Object registerContext2 = contextRef.get();
                                        ba.i_2.s(registerContext2);
                                        IntentFilter intentFilter2 = new IntentFilter();
                                        intentFilter2.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
                                        intentFilter2.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
                                        intentFilter2.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
                                        intentFilter2.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
                                        ((Context) registerContext2).registerReceiver(viewModel6.scanReceiver, intentFilter2);
                                    }
                                    // serviceBound is set only after both bindService and
                                    // registerReceiver have returned.
                                    viewModel6.serviceBound = true;
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                // GATT handler for a ScanViewModel target. The action is matched by its hashCode
                // first and then by equals, so a different string that shares a hash value falls
                // through to return.
                case 2:
                    ba.i_2.w("context", context);
                    ba.i_2.w("intent", intent);
                    // A null action skips the switch entirely and returns.
                    String action2 = intent.getAction();
                    if (action2 != null) {
                        switch (action2.hashCode()) {
                            case -2039933687:
                                if (action2.equals("com.example.bluetooth.le.ACTION_GATT_CONNECTED")) {
                                    Log.i("bluetooth", "connected");
                                    return;
                                }
                                return;
                            case -1668214039:
                                if (action2.equals("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED")) {
                                    Log.i("BluetotolLe", "ACTION GATT SERVICES DISCOVERED");
                                    // The flag is cleared before calling readCharacteristic(), so it runs only on
                                    // the first services-discovered event. Every later event calls
                                    // startNotify() instead.
                                    if (((ScanViewModel) this.target).autoReconnect) {
                                        Log.i("BluetotolLe", "First time");
                                        ((ScanViewModel) this.target).autoReconnect = false;
                                        BluetoothLeService bluetoothLeService = ((ScanViewModel) this.target).bleService;
                                        ba.i_2.s(bluetoothLeService);
                                        bluetoothLeService.readCharacteristic();
                                        return;
                                    }
                                    Log.i("BluetotolLe", "NOT First time");
                                    BluetoothLeService bluetoothLeService2 = ((ScanViewModel) this.target).bleService;
                                    ba.i_2.s(bluetoothLeService2);
                                    bluetoothLeService2.startNotify();
                                    return;
                                }
                                return;
                            case -1177628645:
                                // The disconnected action is matched, but it changes no state in
                                // this mode.
                                action2.equals("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
                                return;
                            case -895612007:
                                if (action2.equals("com.example.bluetooth.le.ACTION_DATA_AVAILABLE")) {
                                    Log.i("bluetooth", "Action data available");
                                    // EXTRA_DATA carries the device's reply text; null or empty
                                    // replies return before any parsing.
                                    String stringExtra = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                                    Log.i("data", String.valueOf(stringExtra));
                                    boolean dataEmpty = stringExtra == null || stringExtra.length() == 0;
                                    if (dataEmpty) {
                                        return;
                                    }
                                    Log.i("data", stringExtra);
                                    // Payloads that pass this check are parsed as a JSON object. A
                                    // missing SSID or V key throws JSONException, which drops the
                                    // reply.
                                    if (ia.i_2.n1(stringExtra, "{", false)) {
                                        JSONObject json = new JSONObject(stringExtra);
                                        ScanViewModel scanViewModel = (ScanViewModel) this.target;
                                        // For a reply such as {"SSID":"home","V":1.2}, ssid
                                        // becomes home, isConnected gets "WIFI : " followed by
                                        // ssid.l, isSyncing gets "MAC : " followed by the stored
                                        // address, and version becomes 1.2.
                                        String string = json.getString("SSID");
                                        scanViewModel.ssid.d(string);
                                        ((ScanViewModel) this.target).isConnected.d("WIFI : " + ((ScanViewModel) this.target).ssid.l);
                                        ((ScanViewModel) this.target).isSyncing.d("MAC : " + ((ScanViewModel) this.target).macAddress.d());
                                        ((ScanViewModel) this.target).version = json.getDouble("V");
                                        // Only the presence of the PCB key is tested; its value is
                                        // never read, and support is left unchanged when the key
                                        // is absent.
                                        if (json.has("PCB")) {
                                            ((ScanViewModel) this.target).support = 3;
                                        }
                                        // After a JSON reply, the service starts notifications and
                                        // the screen state changes: scanInProgress becomes false,
                                        // while connecting and nextEnabled become true.
                                        BluetoothLeService bluetoothLeService3 = ((ScanViewModel) this.target).bleService;
                                        ba.i_2.s(bluetoothLeService3);
                                        bluetoothLeService3.startNotify();
                                        ((ScanViewModel) this.target).scanInProgress.d(Boolean.FALSE);
                                        ((ScanViewModel) this.target).connecting.d(Boolean.TRUE);
                                        ((ScanViewModel) this.target).nextEnabled.j(Boolean.TRUE);
                                        return;
                                    }
                                    // Replies that are not JSON go to ia.i_2.l1 together with a
                                    // one-element array holding ":". The list it returns is read
                                    // as a tag at index 0 and a value at index 1.
                                    List parts = ia.i_2.l1(stringExtra, new String[]{":"});
                                    if (ba.i_2.c((String) parts.get(0), "ERROR")) {
                                        // For an ERROR tag, the text from ia.i_2.i1 on
                                        // parts.get(1), with indices length-1 and length, goes to
                                        // Integer.parseInt. The resulting int is logged and stored
                                        // in selectedIndex, and non-numeric text throws
                                        // NumberFormatException.
                                        int parseInt = Integer.parseInt(ia.i_2.i1((String) parts.get(1),
                                                ((String) parts.get(1)).length() - 1,
                                                ((String) parts.get(1)).length()).toString());
                                        Log.i("Error", String.valueOf(parseInt));
                                        ((ScanViewModel) this.target).selectedIndex.j(Integer.valueOf(parseInt));
                                        return;
                                    }
                                    if (ba.i_2.c((String) parts.get(0), "INIT_FINISH")) {
                                        // The stored MAC address must be non-null here, because it
                                        // is cast to String and passed with ":" and "-" to
                                        // ia.i_2.j1 to build the topic name.
                                        Object macAddress = ((ScanViewModel) this.target).macAddress.d();
                                        ba.i_2.s(macAddress);
                                        String topic = ia.i_2.j1((String) macAddress, ":", "-");
                                        ScanViewModel scanViewModel2 = (ScanViewModel) this.target;
                                        // DeviceSaver is launched on the view model's scope
                                        // before the messaging task is started. The two run
                                        // independently.
                                        ba.i_2.b0(scanViewModel2.scope, null, (scope, completion) -> DeviceSaverKt.saveDevice(scanViewModel2, (kotlin.coroutines.Continuation) completion), 3);
                                        FirebaseMessaging instance;
                                        // getInstance is called while holding the lock on the
                                        // FirebaseMessaging class object, so the call is
                                        // serialized with any other code that synchronizes on that
                                        // class.
                                        synchronized (FirebaseMessaging.class) {
                                            instance = FirebaseMessaging.getInstance();
                                        }
                                        instance.getClass();
                                        DiscoveryCallback discoveryCallback;
                                        // subscribeToTopic returns a Task. Its completion, whether
                                        // success or failure, is reported to a DiscoveryCallback
                                        // built from 0 and this view model. The handler returns
                                        // without waiting for the task.
                                        com.google.android.gms.tasks.Task task = instance.subscribeToTopic(topic);
                                        ScanViewModel scanViewModel3 = (ScanViewModel) this.target;
                                        discoveryCallback = new DiscoveryCallback(0, scanViewModel3);
                                        task.addOnCompleteListener(discoveryCallback);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            default:
                                return;
                        }
                    }
                    return;
                // Discovery handler for a ManageFloatyDialog target. Unlike mode 1, it matches the
                // found low-energy device by exact address against the view model's mac instead of
                // by name prefix.
                case 3:
                    ba.i_2.w("context", context);
                    ba.i_2.w("intent", intent);
                    Log.i("ACTION FOUND", "On receive");
                    String action3 = intent.getAction();
                    ba.i_2.s(action3);
                    if (ba.i_2.c(action3, "android.bluetooth.device.action.FOUND")) {
                        Parcelable parcelableExtra2 = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        ba.i_2.s(parcelableExtra2);
                        BluetoothDevice bluetoothDevice2 = (BluetoothDevice) parcelableExtra2;
                        if (bluetoothDevice2.getType() == 2) {
                            String address2 = bluetoothDevice2.getAddress();
                            boolean addressEmpty = true;
                            // Null and empty addresses are treated alike and skipped.
                            if (address2 != null && address2.length() != 0) {
                                addressEmpty = false;
                            }
                            if (!addressEmpty) {
                                String address3 = bluetoothDevice2.getAddress();
                                BluetoothViewModel bluetoothViewModel = ((ManageFloatyDialog) this.target).viewModel;
                                if (bluetoothViewModel == null) {
                                    ba.i_2.M0("viewModel");
                                    throw null;
                                }
                                // A device with a different address leaves discovery running and
                                // this receiver registered.
                                if (ba.i_2.c(address3, bluetoothViewModel.mac)) {
                                    BluetoothViewModel bluetoothViewModel2 = ((ManageFloatyDialog) this.target).viewModel;
                                    if (bluetoothViewModel2 == null) {
                                        ba.i_2.M0("viewModel");
                                        throw null;
                                    }
                                    if (bluetoothViewModel2.bluetoothAdapter.isDiscovering()) {
                                        BluetoothViewModel bluetoothViewModel3 = ((ManageFloatyDialog) this.target).viewModel;
                                        if (bluetoothViewModel3 == null) {
                                            ba.i_2.M0("viewModel");
                                            throw null;
                                        }
                                        bluetoothViewModel3.bluetoothAdapter.cancelDiscovery();
                                    }
                                    // From here the order is: unregister this receiver, set
                                    // connected to false, bind BluetoothLeService with
                                    // BIND_AUTO_CREATE, register the view model's receiver for the
                                    // four GATT actions, and finally set receiverRegistered to
                                    // true.
                                    context.unregisterReceiver(this);
                                    BluetoothViewModel bluetoothViewModel4 = ((ManageFloatyDialog) this.target).viewModel;
                                    if (bluetoothViewModel4 == null) {
                                        ba.i_2.M0("viewModel");
                                        throw null;
                                    }
                                    bluetoothViewModel4.connected = false;
                                    Reference contextRef2 = bluetoothViewModel4.contextRef;
                                    Object serviceContext2 = contextRef2.get();
                                    ba.i_2.s(serviceContext2);
                                    Intent intent3 = new Intent((Context) serviceContext2, (Class<?>) BluetoothLeService.class);
                                    Object bindContext2 = contextRef2.get();
                                    ba.i_2.s(bindContext2);
                                    ((Context) bindContext2).bindService(intent3, bluetoothViewModel4.serviceConnection, 1);
                                    // Same API 33 split as in mode 1: the RECEIVER_NOT_EXPORTED
                                    // flag is passed only where the flagged overload exists.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        Object registerContext3 = contextRef2.get();
                                        ba.i_2.s(registerContext3);
                                        IntentFilter intentFilter3 = new IntentFilter();
                                        intentFilter3.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
                                        intentFilter3.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
                                        intentFilter3.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
                                        intentFilter3.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
                                        ((Context) registerContext3).registerReceiver(bluetoothViewModel4.receiver, intentFilter3, Context.RECEIVER_NOT_EXPORTED);
                                    } else {
                                        Object registerContext4 = contextRef2.get();
                                        ba.i_2.s(registerContext4);
                                        IntentFilter intentFilter4 = new IntentFilter();
                                        intentFilter4.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
                                        intentFilter4.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
                                        intentFilter4.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
                                        intentFilter4.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
                                        ((Context) registerContext4).registerReceiver(bluetoothViewModel4.receiver, intentFilter4);
                                    }
                                    bluetoothViewModel4.receiverRegistered = true;
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                // GATT handler for a BluetoothViewModel target. It uses a string switch and tracks
                // the link in isConnected, which gets TRUE on the connected action and FALSE on
                // the disconnected action.
                case 4:
                    ba.i_2.w("context", context);
                    ba.i_2.w("intent", intent);
                    String action4 = intent.getAction();
                    if (action4 != null) {
                        switch (action4) {
                            case "com.example.bluetooth.le.ACTION_GATT_CONNECTED":
                                ((BluetoothViewModel) this.target).isConnected.j(Boolean.TRUE);
                                return;
                            case "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED":
                                // firstRun is cleared here, but readCharacteristic() runs on every
                                // services-discovered event in this mode, not only the first.
                                if (((BluetoothViewModel) this.target).firstRun) {
                                    ((BluetoothViewModel) this.target).firstRun = false;
                                }
                                BluetoothLeService bluetoothLeService4 = ((BluetoothViewModel) this.target).service;
                                ba.i_2.s(bluetoothLeService4);
                                bluetoothLeService4.readCharacteristic();
                                return;
                            case "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED":
                                ((BluetoothViewModel) this.target).isConnected.j(Boolean.FALSE);
                                return;
                            case "com.example.bluetooth.le.ACTION_DATA_AVAILABLE":
                                // Same empty-reply rule as mode 2: a null or empty EXTRA_DATA
                                // returns before logging or parsing.
                                String stringExtra2 = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                                boolean dataEmpty2 = stringExtra2 == null || stringExtra2.length() == 0;
                                if (dataEmpty2) {
                                    return;
                                }
                                Log.i("data", stringExtra2);
                                // JSON replies set ssid and firmwareVersion, publish the version
                                // text and start notifications. For example, V = 1.5 produces the
                                // text "v : 1.5".
                                if (ia.i_2.n1(stringExtra2, "{", false)) {
                                    JSONObject json2 = new JSONObject(stringExtra2);
                                    BluetoothViewModel ssidViewModel = (BluetoothViewModel) this.target;
                                    String ssid = json2.getString("SSID");
                                    ba.i_2.v("getString(...)", ssid);
                                    ssidViewModel.getClass();
                                    ssidViewModel.ssid = ssid;
                                    ((BluetoothViewModel) this.target).firmwareVersion = json2.getDouble("V");
                                    BluetoothViewModel bluetoothViewModel5 = (BluetoothViewModel) this.target;
                                    bluetoothViewModel5.versionText.d("v : " + ((BluetoothViewModel) this.target).firmwareVersion);
                                    BluetoothLeService bluetoothLeService6 = ((BluetoothViewModel) this.target).service;
                                    ba.i_2.s(bluetoothLeService6);
                                    bluetoothLeService6.startNotify();
                                    BluetoothViewModel bluetoothViewModel6 = (BluetoothViewModel) this.target;
                                    // Doubles are compared with !=, so the saver is launched only
                                    // when the reported version differs from lastValue. For
                                    // example, lastValue 1.4 with V 1.5 launches it, while equal
                                    // values skip it.
                                    if (bluetoothViewModel6.firmwareVersion != bluetoothViewModel6.lastValue) {
                                        ba.i_2.b0(bluetoothViewModel6.scope, null, (scope, completion) -> FirmwareVersionSaverKt.saveFirmwareVersion(bluetoothViewModel6, (kotlin.coroutines.Continuation) completion), 3);
                                        return;
                                    }
                                    return;
                                }
                                // For replies that are not JSON, payload is the text from
                                // ia.i_2.i1 with indices length-1 and length. It is passed to
                                // ia.i_2.l1 with ":" only when ia.i_2.W0(payload, ':') is true.
                                BluetoothViewModel bluetoothViewModel7 = (BluetoothViewModel) this.target;
                                String payload = ia.i_2.i1(stringExtra2, stringExtra2.length() - 1, stringExtra2.length()).toString();
                                if (ia.i_2.W0(payload, ':')) {
                                    List parts2 = ia.i_2.l1(payload, new String[]{":"});
                                    // An empty tag returns. Otherwise the tag is dispatched, and
                                    // only A, C and IP have handlers.
                                    if (((CharSequence) parts2.get(0)).length() > 0) {
                                        switch (((String) parts2.get(0)).hashCode()) {
                                            // The case labels are String.hashCode values: "A" is
                                            // 65, "C" is 67, and "IP" is 73*31+80 = 2343. The
                                            // equals check then confirms each match.
                                            case 65:
                                                if (!((String) parts2.get(0)).equals("A")) {
                                                    return;
                                                }
                                                String valueText = (String) parts2.get(1);
                                                bluetoothViewModel7.getClass();
                                                ba.i_2.w("str", valueText);
                                                // A values are applied only while paired, and they
                                                // are stored as an absolute value; for example,
                                                // "-12.5" becomes 12.5.
                                                if (bluetoothViewModel7.paired) {
                                                    double parseDouble = Double.parseDouble(valueText);
                                                    double absValue = parseDouble < 0.0d ? -parseDouble : parseDouble;
                                                    bluetoothViewModel7.progress.j(Double.valueOf(absValue));
                                                    return;
                                                }
                                                return;
                                            case 67:
                                                if (!((String) parts2.get(0)).equals("C")) {
                                                    return;
                                                }
                                                String countText = (String) parts2.get(1);
                                                bluetoothViewModel7.getClass();
                                                ba.i_2.w("str", countText);
                                                // C values are parsed to Integer and appended to the
                                                // list held by devices, but only while scanning.
                                                // devicesLive.j is then called with that same list
                                                // object.
                                                if (bluetoothViewModel7.scanning) {
                                                    androidx.lifecycle.a0_2 devicesLive = bluetoothViewModel7.devices;
                                                    Object deviceList = devicesLive.d();
                                                    ba.i_2.s(deviceList);
                                                    ((ArrayList) deviceList).add(Integer.valueOf(Integer.parseInt(countText)));
                                                    devicesLive.j(devicesLive.d());
                                                    return;
                                                }
                                                return;
                                            case 2343:
                                                if (!((String) parts2.get(0)).equals("IP")) {
                                                    return;
                                                }
                                                // Only the first reported IP starts the server
                                                if (bluetoothViewModel7.retryCount == 0) {
                                                    // retryCount moves from 0 to 1 before the command is
                                                    // written, so a later IP reply, with retryCount at
                                                    // 1, returns without writing again.
                                                    bluetoothViewModel7.retryCount++;
                                                    String ip = (String) parts2.get(1);
                                                    ba.i_2.w("ip", ip);
                                                    // The written command is {"CMD":"SERVERON"}, as
                                                    // produced by JSONObject.toString. ipAddress keeps
                                                    // the reported address, and stateLive is set to 1
                                                    // after the write call returns.
                                                    JSONObject command = new JSONObject();
                                                    command.put("CMD", "SERVERON");
                                                    bluetoothViewModel7.ipAddress = ip;
                                                    BluetoothLeService bluetoothLeService7 = bluetoothViewModel7.service;
                                                    ba.i_2.s(bluetoothLeService7);
                                                    String commandText = command.toString();
                                                    ba.i_2.v("toString(...)", commandText);
                                                    bluetoothLeService7.writeCharacteristic(commandText);
                                                    Integer num = 1;
                                                    bluetoothViewModel7.stateLive.j(num);
                                                    return;
                                                }
                                                return;
                                            default:
                                                return;
                                        }
                                    }
                                    return;
                                }
                                return;
                            default:
                                return;
                        }
                    }
                    return;
                // A null intent, a null action and any action other than TRIGGERS_AVAILABLE each
                // choose a message and logger. All three then meet at the single shared log call
                // after the if chain.
                case 5:
                    j0_2 logger;
                    String logMessage;
                    if (intent == null) {
                        logger = ((k1_2) this.target).s;
                        k1_2.i(logger);
                        logMessage = "App receiver called with null intent";
                    } else {
                        String action5 = intent.getAction();
                        if (action5 == null) {
                            logger = ((k1_2) this.target).s;
                            k1_2.i(logger);
                            logMessage = "App receiver called with null action";
                        } else {
                            // This action returns early and never reaches the shared log call
                            // below. The logging and scheduling steps run only when
                            // measurementHost.q.x(null, v_2.A0) returns true.
                            if (action5.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                                k1_2 measurementHost = (k1_2) this.target;
                                u9_2.a();
                                if (!measurementHost.q.x(null, v_2.A0)) {
                                    return;
                                }
                                j0_2 triggerLogger = measurementHost.s;
                                k1_2.i(triggerLogger);
                                triggerLogger.x.b("App receiver notified triggers are available");
                                f1_2 scheduler = measurementHost.t;
                                k1_2.i(scheduler);
                                scheduler.v(new androidx.activity.e_2(13, measurementHost));
                                return;
                            }
                            logger = ((k1_2) this.target).s;
                            k1_2.i(logger);
                            logMessage = "App receiver called with unknown action";
                        }
                    }
                    // Reached only on the three fallback paths, each of which has set both logger
                    // and logMessage.
                    logger.s.b(logMessage);
                    return;
                // Connectivity-change branch paired with register(). It acts only while target is
                // non-null and target.a() returns true; otherwise the broadcast is ignored and the
                // receiver stays registered.
                default:
                    y6.w_2 syncReceiverOwner = (y6.w_2) this.target;
                    if (syncReceiverOwner != null && syncReceiverOwner.a()) {
                        boolean debugLogging = false;
                        if (Log.isLoggable("FirebaseMessaging", 3) || (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3))) {
                            debugLogging = true;
                        }
                        if (debugLogging) {
                            Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                        }
                        // The sync is started through m.b with a delay argument of 0. Then this
                        // receiver is unregistered through the same owner used in register(), so
                        // the sync starts at most once per registration.
                        y6.w_2 syncReceiverOwner2 = (y6.w_2) this.target;
                        syncReceiverOwner2.m.getClass();
                        syncReceiverOwner2.m.b(syncReceiverOwner2, 0L);
                        ((y6.w_2) this.target).m.b.unregisterReceiver(this);
                        // Clearing target after unregistering makes any later onReceive call on
                        // this instance return at the null check above.
                        this.target = null;
                        return;
                    }
                    return;
            }
        } catch (JSONException e) {
            // A JSONException (from the JSONObject constructor, getString or getDouble), as from a
            // malformed device reply, drops the broadcast. Only JSONException is caught, so a
            // NumberFormatException from parseInt or parseDouble still leaves onReceive.
            return;
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged and
        // the declared RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
