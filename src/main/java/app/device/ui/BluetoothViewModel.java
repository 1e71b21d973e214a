package app.device.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import androidx.databinding.g_2;
import androidx.databinding.h_2;
import androidx.databinding.j_2;
import androidx.databinding.n_2;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.r0_2;

import app.dialog.DispatchReceiver;
import app.jobs.CoroutineScope;
import app.jobs.JobHandle;
import app.jobs.MainDispatcher;

import callbacks.CallbackRegistryFactory;

import com.raldalia.hydro.mainActivity.ui.home.BluetoothLeService;

import connection.ServiceBinder;

import dispatch.MainDispatcherHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlinsupport.IntrinsicsKt;

import lazy.LazyValue;

import org.json.JSONObject;

import tasks.DispatchedTask;

/**
 * Holds the UI state for one Bluetooth device screen and owns the receiver registration and the
 * service binding.
 */
public final class BluetoothViewModel extends r0_2 implements g_2 {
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
    public final WeakReference contextRef;
    public int selectedPosition;
    public int connectionState;
    public final h_2 deviceName;
    public final h_2 statusText;
    public final h_2 versionText;
    public double lastValue;
    public final BluetoothAdapter bluetoothAdapter;
    public String mac;
    public String message;
    public final a0_2 isConnected;
    public boolean firstRun;
    public final a0_2 devices;
    public final ArrayList deviceList;
    public final ArrayList items;
    public final h_2 titleText;
    public final a0_2 progress;
    public final h_2 subtitleText;
    public String lastCommand;
    public final a0_2 stateLive;
    public String tag;
    public final CoroutineScope scope;
    public final ServiceBinder serviceConnection;
    public final DispatchReceiver receiver;
    public final LazyValue lazyCallbacks$delegate;

    public BluetoothViewModel(Context context) {
        IntrinsicsKt.checkParameter("mContext", context);
        // A weak reference avoids holding the Context past its lifetime. Every later use requires
        // that it is still reachable.
        this.contextRef = new WeakReference(context);
        // -1 means no device is selected. Delete is offered only when this is not -1.
        this.selectedPosition = -1;
        this.connectionState = 1;
        this.deviceName = new h_2();
        this.statusText = new h_2();
        this.versionText = new h_2();
        // -1.0 marks that no value has been received yet.
        this.lastValue = -1.0d;
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        IntrinsicsKt.checkExpression("getDefaultAdapter(...)", defaultAdapter);
        this.bluetoothAdapter = defaultAdapter;
        this.mac = "";
        this.message = "";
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
        // Observable fields get their starting values here so observers never read an unset value.
        this.isConnected.j(Boolean.FALSE);
        this.titleText.d("");
        this.subtitleText.d("");
        this.deviceName.d("");
        this.statusText.d("");
        this.versionText.d("");
        this.stateLive.j(0);
        this.devices.j(new ArrayList());
        this.progress.j(Double.valueOf(0.0d));
        JobHandle job = DispatchedTask.newJob();
        MainDispatcher mainDispatcher = MainDispatcherHolder.dispatcher;
        // Coroutines run on the main dispatcher under their own job, so cancelling that job stops
        // them all.
        this.scope = DispatchedTask.createScope(IntrinsicsKt.combineContexts(mainDispatcher, job));
        this.serviceConnection = new ServiceBinder(3, this);
        this.receiver = new DispatchReceiver(4, this);
        // The callback list is created only when a callback is first added or removed.
        this.lazyCallbacks$delegate = new LazyValue(CallbackRegistryFactory.INSTANCE);
    }

    @Override
    public final void a(n_2 callback) {
        ((j_2) this.lazyCallbacks$delegate.get()).b(callback);
    }

    @Override
    public final void b(n_2 callback) {
        ((j_2) this.lazyCallbacks$delegate.get()).g(callback);
    }

    @Override
    public final void d() {
        // Releases the receiver and the service binding.
        disconnect();
    }

    public final void sendCalibration() {
        try {
            JSONObject jSONObject = new JSONObject();
            // Sends {"CMD":"CALIB"}. A service must be bound, or checkNotNull throws.
            jSONObject.put("CMD", "CALIB");
            BluetoothLeService bluetoothLeService = this.service;
            IntrinsicsKt.checkNotNull(bluetoothLeService);
            String jSONObject2 = jSONObject.toString();
            IntrinsicsKt.checkExpression("toString(...)", jSONObject2);
            bluetoothLeService.writeCharacteristic(jSONObject2);
        } catch (Throwable th) {
            // Checked exceptions from the write are rethrown unchanged.
            throw rethrowUnchecked(th);
        }
    }

    public final void disconnect() {
        // The flag prevents a second unregister, which Android rejects with
        // IllegalArgumentException.
        if (this.receiverRegistered) {
            WeakReference weakReference = this.contextRef;
            Object obj = weakReference.get();
            IntrinsicsKt.checkNotNull(obj);
            ((Context) obj).unregisterReceiver(this.receiver);
            this.receiverRegistered = false;
        }
        // The service is nulled after close, so calling disconnect again does nothing.
        BluetoothLeService bluetoothLeService = this.service;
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
