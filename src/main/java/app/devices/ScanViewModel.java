/*
 * Holds the add-device state shared by AddBrewSheet, SaveDeviceJob and the sheet's listeners. This
 * covers a weak context, a coroutine scope on the main dispatcher and the default Bluetooth
 * adapter. It also holds observable fields for the device's identity and the flow's status, plus
 * the page, previous and next flags. Data-binding property-change callbacks are kept in
 * dataBindingRegistry. The constructor seeds starting values, such as an empty MAC and
 * selectedIndex -1, which AddBrewSheet's onResume and onDismiss test. d releases the BLE service,
 * and updatePrevEnabled derives prevEnabled from pageIndex.
 */
package app.devices;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.r0_2;

import com.raldalia.hydro.mainActivity.ui.home.BluetoothLeService;

import app.dialog.DispatchReceiver;
import connection.ServiceConnectionImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class ScanViewModel extends r0_2 implements androidx.databinding.Observable {
    /**
     * Held weakly so the view model does not keep the context alive; readers wrap get() in
     * Objects.requireNonNull, which throws once the reference is cleared.
     */
    public final WeakReference contextRef;
    public final CoroutineScope scope;
    public BluetoothLeService bleService;
    public double version;
    public final androidx.lifecycle.a0_2 macAddress;
    public final androidx.databinding.h_2 floatyId;
    public int sleepTime;
    public int support;
    public final androidx.databinding.h_2 ssid;
    public final androidx.databinding.h_2 password;
    public final androidx.databinding.h_2 recipeName;
    public final androidx.databinding.h_2 isSyncing;
    public final androidx.databinding.h_2 isConnected;
    public final androidx.databinding.h_2 scanInProgress;
    public final androidx.databinding.h_2 connecting;
    public final androidx.databinding.h_2 loading;
    public boolean autoReconnect;
    public final androidx.lifecycle.a0_2 selectedIndex;
    public final BluetoothAdapter bluetoothAdapter;
    public final androidx.databinding.PropertyChangeRegistry dataBindingRegistry;
    public final ServiceConnectionImpl serviceConnection;
    public boolean receiverRegistered;
    public final DispatchReceiver scanReceiver;
    public boolean serviceBound;
    public final androidx.lifecycle.a0_2 prevEnabled;
    public final androidx.lifecycle.a0_2 nextEnabled;
    public final androidx.lifecycle.a0_2 pageIndex;

    public ScanViewModel(@NonNull Context mContext) {
        super();

        contextRef = new WeakReference<>(mContext);
        // A fresh Job and the main dispatcher are passed to s0, and the scope is built from the
        // result.
        CompletableJob job = kotlinx.coroutines.JobKt.Job(null);
        MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(ba.i_2.s0(mainDispatcher, job));


        // version -1.0, sleepTime 15 and support 2 are the values SaveDeviceJob writes if nothing
        // replaces them.
        version = -1.0;
        macAddress = new androidx.lifecycle.a0_2();
        floatyId = new androidx.databinding.h_2();
        sleepTime = 15;
        support = 2;
        ssid = new androidx.databinding.h_2();
        password = new androidx.databinding.h_2();
        recipeName = new androidx.databinding.h_2();
        isSyncing = new androidx.databinding.h_2();
        isConnected = new androidx.databinding.h_2();
        scanInProgress = new androidx.databinding.h_2();
        connecting = new androidx.databinding.h_2();
        loading = new androidx.databinding.h_2();
        // autoReconnect starts true, which makes AddBrewSheet.onResume skip its discovery.
        autoReconnect = true;
        selectedIndex = new androidx.lifecycle.a0_2();
        // getDefaultAdapter returns null on hardware without Bluetooth, and bluetoothAdapter is
        // then null.
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothAdapter = defaultAdapter;


        androidx.lifecycle.a0_2 soundExpanded2 = new androidx.lifecycle.a0_2();
        ArrayList arrayList2 = new ArrayList();
        prevEnabled = new androidx.lifecycle.a0_2();
        nextEnabled = new androidx.lifecycle.a0_2();
        androidx.lifecycle.a0_2 soundExpanded = new androidx.lifecycle.a0_2();
        pageIndex = new androidx.lifecycle.a0_2();

        scanInProgress.d(Boolean.TRUE);
        connecting.d(Boolean.FALSE);
        loading.d(Boolean.FALSE);
        soundExpanded.j(Boolean.FALSE);
        // With "" as the MAC, AddBrewSheet.onResume's length check fails and no rediscovery runs.
        macAddress.j("");
        soundExpanded2.j(Boolean.FALSE);
        new ArrayList();
        prevEnabled.j(Boolean.FALSE);
        nextEnabled.j(Boolean.FALSE);
        // With page 0, updatePrevEnabled yields false.
        pageIndex.j(0);
        // -1 matches neither 0 nor 1 in AddBrewSheet.onDismiss, so dismissal proceeds without
        // sending a result.
        selectedIndex.j(-1);
        // AddBrewSheet.onPause unbinds serviceConnection and unregisters scanReceiver when
        // serviceBound is set.
        serviceConnection = new ServiceConnectionImpl(2, this);
        scanReceiver = new DispatchReceiver(2, this);
        dataBindingRegistry = new androidx.databinding.PropertyChangeRegistry();
    }


    @Override
    public final void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        dataBindingRegistry.add(callback);
    }

    @Override
    public final void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        dataBindingRegistry.remove(callback);
    }

    @Override
    public final void d() {
        // Disconnects and then closes the BLE service, in the same order as AddBrewSheet.onPause;
        // with no service set, it does nothing.
        if (bleService != null) {
            bleService.disconnect();
            bleService.close();
        }
    }

    /**
     * Previous is disabled on page 0 and page 4, and enabled on any other page or when no page is set.
     * For example, page 2 gives true.
     */
    public final void updatePrevEnabled() {
        androidx.lifecycle.a0_2 page = pageIndex;
        boolean enabled;
        Integer num = (Integer) page.d();
        if (num != null && num.intValue() == 0) {
            enabled = false;
        } else {
            num = (Integer) page.d();
            enabled = num == null || num.intValue() != 4;
        }
        // AddBrewSheet pairs prevEnabled with the previous button when it wires up the view.
        prevEnabled.j(enabled);
    }
}
