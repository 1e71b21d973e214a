/*
 * Holds the state of the device sheet and owns its Bluetooth connection. The constructor gives
 * every observable and live field a start value, keeps the context only weakly, and reads the
 * default adapter. It also builds a main-thread coroutine scope, a service connection and a
 * broadcast receiver, and hands this object to the last two. Property-change callbacks go to a
 * registry that is created on first add or remove. sendCalibration writes a JSON command through
 * the service field, so that field must be set first; disconnect, also reached through d(),
 * releases the receiver and the service binding.
 */
package app.device.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import androidx.databinding.Observable;
import androidx.databinding.h_2;
import androidx.databinding.PropertyChangeRegistry;
import androidx.databinding.Observable.OnPropertyChangedCallback;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.r0_2;

import app.dialog.DispatchReceiver;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.MainCoroutineDispatcher;

import callbacks.CallbackRegistryFactory;

import com.raldalia.hydro.mainActivity.ui.home.BluetoothLeService;

import connection.ServiceConnectionImpl;

import kotlinx.coroutines.Dispatchers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlinsupport.IntrinsicsKt;

import kotlin.Lazy;

import org.json.JSONObject;

import kotlinx.coroutines.JobKt;

public final class BluetoothViewModel extends r0_2 implements Observable {
    public double measuredValue;
    public boolean scanActive;
    public double referenceValue;
    public boolean calibrationActive;
    public boolean updateActive;
    public double offsetValue;
    public int attemptCount;
    public int errorState;
    public int signalLevel;
    public boolean receiverRegistered;
    public BluetoothLeService service;
    /**
     * Weak so this object does not keep the context alive; disconnect reads it back each time it
     * needs a context to unregister or unbind.
     */
    public final WeakReference<Context> contextRef;
    public int selectedPosition;
    public int connectionState;
    public final h_2<String> deviceName;
    public final h_2 statusText;
    public final h_2 versionText;
    public double lastValue;
    public final BluetoothAdapter bluetoothAdapter;
    public String mac;
    public String ssid;
    public final a0_2<Boolean> isConnected;
    public boolean firstRun;
    public final a0_2<ArrayList> devices;
    public final ArrayList deviceList;
    public final ArrayList items;
    public final h_2<String> titleText;
    public final a0_2 progress;
    public final h_2<String> subtitleText;
    public String lastCommand;
    public final a0_2 stateLive;
    public String tag;
    public final CoroutineScope scope;
    public final ServiceConnectionImpl serviceConnection;
    public final DispatchReceiver receiver;
    public final Lazy lazyCallbacks$delegate;
    // Open panel of the sheet (0 main menu, 1 edit, 3 calibration, 4 update, 5 webhook).
    public int status;
    // Firmware version reported by the device ("V").
    public double firmwareVersion;
    // Temperature offset, sleep interval and firmware upload attempts of the device.
    public double offsetTemp;
    public int sleepTime;
    public int retryCount;
    // Raw count read at the one-point calibration, and the readings taken there.
    public double distance;
    public final ArrayList calibrationValues = new ArrayList();
    // Angle readings are shown, counts are collected, and a scan's receiver is registered.
    public boolean paired;
    public boolean scanning;
    public boolean connected;
    // Address of the device's update server.
    public String ipAddress = "";

    public BluetoothViewModel(Context context) {
        IntrinsicsKt.checkParameter("mContext", context);
        this.contextRef = new WeakReference<>(context);
        // -1 means no device position is selected; DeviceFragmentClickListener offers deletion
        // only when this differs from -1.
        this.selectedPosition = -1;
        this.connectionState = 1;
        this.deviceName = new h_2();
        this.statusText = new h_2();
        this.versionText = new h_2();
        this.lastValue = -1.0d;
        // Read once here; the connect click in DeviceFragmentClickListener checks its isEnabled
        // before choosing between enabling Bluetooth and connecting.
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        IntrinsicsKt.checkExpression("getDefaultAdapter(...)", defaultAdapter);
        this.bluetoothAdapter = defaultAdapter;
        this.mac = "";
        this.ssid = "";
        this.isConnected = new a0_2();
        this.firstRun = true;
        this.devices = new a0_2();
        this.deviceList = new ArrayList();
        this.items = new ArrayList();
        this.titleText = new h_2();
        this.progress = new a0_2();
        this.subtitleText = new h_2();
        this.lastCommand = "";
        this.stateLive = new a0_2();
        this.tag = "";
        // The holders made above are handed their start values: false for the connection flag,
        // empty strings for the texts, 0 for the state, an empty list for devices and 0.0 for
        // progress.
        this.isConnected.j(Boolean.FALSE);
        this.titleText.d("");
        this.subtitleText.d("");
        this.deviceName.d("");
        this.statusText.d("");
        this.versionText.d("");
        this.stateLive.j(0);
        this.devices.j(new ArrayList());
        this.progress.j(Double.valueOf(0.0d));
        // The scope pairs the main dispatcher with its own parentless Job, so coroutines launched
        // in it run on the main thread and can all be cancelled through that job.
        CompletableJob job = JobKt.Job(null);
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(IntrinsicsKt.combineContexts(mainDispatcher, job));
        // Both are given this view model; the receiver is the one disconnect unregisters and the
        // connection the one it unbinds.
        this.serviceConnection = new ServiceConnectionImpl(3, this);
        this.receiver = new DispatchReceiver(4, this);
        // The registry is built on first use, whether that is addOnPropertyChangedCallback or
        // removeOnPropertyChangedCallback.
        this.lazyCallbacks$delegate = kotlin.LazyKt.lazy(CallbackRegistryFactory.INSTANCE);
    }

    @Override
    public final void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        ((PropertyChangeRegistry) this.lazyCallbacks$delegate.getValue()).add(callback);
    }

    @Override
    public final void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        ((PropertyChangeRegistry) this.lazyCallbacks$delegate.getValue()).remove(callback);
    }

    /**
     * Overrides the base class's d() and does the same teardown as disconnect.
     */
    @Override
    public final void d() {
        disconnect();
    }

    /**
     * Sends the text {"CMD":"CALIB"} through the service; service must be non-null, and disconnect
     * sets it to null.
     */
    public final void sendCalibration() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("CMD", "CALIB");
            BluetoothLeService bluetoothLeService = this.service;
            IntrinsicsKt.checkNotNull(bluetoothLeService);
            String jSONObject2 = jSONObject.toString();
            IntrinsicsKt.checkExpression("toString(...)", jSONObject2);
            bluetoothLeService.writeCharacteristic(jSONObject2);
        } catch (Throwable th) {
            // Any failure is rethrown as it is, including the checked JSONException that
            // JSONObject.put declares.
            throw rethrowUnchecked(th);
        }
    }

    public final void disconnect() {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so this runs only while the flag is set, and clearing the flag makes a
        // second call skip it.
        if (this.receiverRegistered) {
            WeakReference weakReference = this.contextRef;
            Object obj = weakReference.get();
            IntrinsicsKt.checkNotNull(obj);
            ((Context) obj).unregisterReceiver(this.receiver);
            this.receiverRegistered = false;
        }
        BluetoothLeService bluetoothLeService = this.service;
        // The service's disconnect and close run before unbindService. Setting service to null
        // last makes a repeated disconnect skip this block and makes sendCalibration fail until a
        // new service is set.
        if (bluetoothLeService != null) {
            IntrinsicsKt.checkNotNull(bluetoothLeService);
            bluetoothLeService.disconnect();
            BluetoothLeService bluetoothLeService2 = this.service;
            IntrinsicsKt.checkNotNull(bluetoothLeService2);
            bluetoothLeService2.close();
            Object obj2 = this.contextRef.get();
            IntrinsicsKt.checkNotNull(obj2);
            ((Context) obj2).unbindService(this.serviceConnection);
            this.service = null;
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
