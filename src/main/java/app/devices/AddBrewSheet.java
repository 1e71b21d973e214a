/*
 * Runs a bottom sheet for adding a device: a ViewPager of steps with previous and next buttons,
 * plus classic Bluetooth discovery whose ACTION_FOUND broadcasts go to foundReceiver. All flow
 * state lives in a ScanViewModel that onViewCreated obtains, so every other callback here depends
 * on that having run first. Discovery starts from startScan, or from onResume when a MAC is known
 * and auto-reconnect is off. onPause undoes both: it removes the timeout, closes and unbinds the
 * BLE service and unregisters the receivers. When the sheet is dismissed with selectedIndex 1, the
 * device's name, SSID, MAC and sleep time go to the target fragment's onActivityResult.
 */
package app.devices;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.coroutines.ConnectionStateHandler;
import app.midatia.FunctionObserver;
import app.dialog.DispatchReceiver;
import app.task.ComponentFactory;

import com.raldalia.hydro.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;
import java.util.Timer;

public final class AddBrewSheet extends BottomSheetDialogFragment {
    /**
     * startScan posts this to run 10 seconds later, and onPause removes it, so a pending timeout
     * is dropped when the sheet pauses.
     */
    public final ScanTimeoutRunnable scanTimeout = new ScanTimeoutRunnable(this);
    public static final int NONE = 0;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment.
     */
    public final Handler handler = new Handler();
    public ScanViewModel viewModel;
    public ConstraintLayout constraintLayout;
    /**
     * Registered for BluetoothDevice.ACTION_FOUND by startScan and onResume, and unregistered in
     * onPause.
     */
    public final DispatchReceiver foundReceiver = new DispatchReceiver(1, this);
    /**
     * Filled in onViewCreated from the background_selected_wifi drawable and the transparent
     * colour.
     */
    public Drawable selectedBackground;
    public int transparentColor;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The show listener is set before the dialog is returned, so it is in place for the first
        // show.
        dialog.setOnShowListener(new BottomSheetShowListener());
        return dialog;
    }


    public void startScan(boolean afterConnect) {
        // Objects.requireNonNull throws if loading's l is null, so loading must hold a value
        // before a scan starts.
        if ((Boolean) Objects.requireNonNull(viewModel.loading.l)) {
            viewModel.loading.d(false);
        }

        Log.i("Scan LE DEVICE", "ENTER");
        // The timeout is armed before discovery begins; 10000L is in milliseconds, so it runs ten
        // seconds later.
        handler.postDelayed(scanTimeout, 10000L);
        viewModel.scanInProgress.d(true);


        // Any discovery already running is cancelled first, so startDiscovery begins a fresh one.
        if (viewModel.bluetoothAdapter.isDiscovering()) {
            viewModel.bluetoothAdapter.cancelDiscovery();
        }

        // The flag is raised before registering, so onPause knows foundReceiver may need
        // unregistering.
        viewModel.receiverRegistered = true;
        viewModel.bluetoothAdapter.startDiscovery();
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        requireContext().registerReceiver(foundReceiver, filter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 is handled; its result code picks which toast is shown, Bluetooth on
        // or Bluetooth off.
        if (requestCode != 0) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            Toast.makeText(getActivity(), "Bluetooth activé !", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Bluetooth non activé !", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottomsheet_add_brew, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // selectedIndex starts at -1 in the view model. A value of 0 skips super.onDismiss and
        // only logs; null, 1 or any other value goes through to super.onDismiss.
        Integer i = (Integer) viewModel.selectedIndex.d();

        if (i != null && i == 0) {
            Log.i("onDismiss","normalement ne doit pas fermer");
        } else {
            // Only index 1 sends a result: result code 1 with the target request code, and
            // modifPosition -1. Objects.requireNonNull throws if no target fragment was set.
            if (i != null && i == 1) {
                Intent intent = new Intent();
                // The name the device now has and was saved under (SaveDeviceJob), with its new id.
                intent.putExtra("name", "Floaty-" + viewModel.floatyId.l);
                intent.putExtra("ssid", (String) viewModel.ssid.l);
                intent.putExtra("mac", (String) viewModel.macAddress.d());
                intent.putExtra("sleepTime", viewModel.sleepTime);
                intent.putExtra("modifPosition", -1);
                Objects.requireNonNull(getTargetFragment()).onActivityResult(getTargetRequestCode(), 1, intent);
            }
            super.onDismiss(dialog);
        }


    }

    @Override
    public void onPause() {
        // The pending timeout is removed first so it cannot run against a paused sheet.
        handler.removeCallbacks(scanTimeout);

        // Whenever a BLE service exists it is disconnected and then closed. The receiver and the
        // binding are released only when serviceBound is true, through the context in the view
        // model's weak reference; Objects.requireNonNull throws if that reference has been
        // cleared.
        if (viewModel.bleService != null) {
            Log.i("removeservice", "enter");
            viewModel.bleService.disconnect();
            viewModel.bleService.close();
            if (viewModel.serviceBound) {
                Log.i("removeservice", "remove service");
                ((Context) Objects.requireNonNull(viewModel.contextRef.get())).unregisterReceiver(viewModel.scanReceiver);
                ((Context) Objects.requireNonNull(viewModel.contextRef.get())).unbindService(viewModel.serviceConnection);
                // Clearing serviceBound stops a later pause from unregistering and unbinding a
                // second time.
                viewModel.serviceBound = false;
            }
        }

        if (viewModel.receiverRegistered) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; here it is caught and its message printed, so pausing carries on.
            try {
                requireContext().unregisterReceiver(foundReceiver);
            } catch (IllegalArgumentException e) {
                String message = e.getMessage();
                System.out.print(message);
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rediscovery runs only with a non-empty MAC and autoReconnect false. With the view
        // model's initial values, "" and true, it is skipped.
        if (((String) Objects.requireNonNull(viewModel.macAddress.d())).length() > 0 && !viewModel.autoReconnect) {
            Log.i("onResume", "reco");
            // A java.util.Timer runs DiscoveryTimeoutTask on its own thread after 10000 ms, unlike
            // the handler-based timeout in startScan.
            Timer timeOut = new Timer();
            DiscoveryTimeoutTask task = new DiscoveryTimeoutTask(this);
            timeOut.schedule(task, 10000L);
            viewModel.receiverRegistered = true;
            viewModel.bluetoothAdapter.startDiscovery();
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            requireContext().registerReceiver(foundReceiver, filter);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectedBackground = (Drawable) ContextCompat.getDrawable(view.getContext(), R.drawable.background_selected_wifi);
        transparentColor = ContextCompat.getColor(view.getContext(), R.color.transparent);
        // ViewModelProvider keyed on this fragment returns the same ScanViewModel throughout the
        // fragment's lifetime, with ComponentFactory as the factory.
        viewModel = new ViewModelProvider(this, new ComponentFactory(view.getContext(), 0)).get(ScanViewModel.class);

        androidx.viewpager.widget.ViewPager pager = view.findViewById(R.id.viewpager_bottomsheet_add_brew);
        pager.setAdapter(new SheetPagerAdapter(this));


        viewModel.pageIndex.e(getViewLifecycleOwner(), new FunctionObserver(7, new AddBrewPageObserver(pager, 6, this)));
        viewModel.selectedIndex.e(getViewLifecycleOwner(), new FunctionObserver(7, new ConnectionStateHandler(5, this)));

        MaterialButton prevButton = view.findViewById(R.id.button_prev_add_brew);
        viewModel.prevEnabled.e(getViewLifecycleOwner(), new FunctionObserver(7, new ConnectionStateHandler(6, prevButton)));
        // ActionClickListener gets action 0 for the previous button here and action 1 for the next
        // button below.
        prevButton.setOnClickListener(new ActionClickListener(this, 0));

        MaterialButton nextButton = view.findViewById(R.id.button_next_add_brew);
        viewModel.nextEnabled.e(getViewLifecycleOwner(), new FunctionObserver(7, new AddBrewPageObserver(this, 7, nextButton)));
        nextButton.setOnClickListener(new ActionClickListener(this, 1));
    }

}
