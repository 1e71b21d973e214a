/*
 * Stops Bluetooth discovery on the view model's adapter when the timer fires, but only if
 * discovery is still running; if it has already ended, run does nothing.
 */
package app.devices;

import android.util.Log;

import java.util.TimerTask;

// Cancels Bluetooth discovery if it is still running when the timer fires
public final class DiscoveryTimeoutTask extends TimerTask {
    public final AddBrewSheet fragment;

    public DiscoveryTimeoutTask(AddBrewSheet fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void run() {
        Log.i("onResume", "TOO late");

        AddBrewSheet addBrewSheet = this.fragment;
        ScanViewModel scanViewModel = addBrewSheet.viewModel;
        if (scanViewModel != null) {
            // As a TimerTask, run executes on the Timer's own thread rather than the main thread,
            // and a null viewModel at that moment ends in a throw.
            if (scanViewModel.bluetoothAdapter.isDiscovering()) {
                ScanViewModel scanViewModel2 = addBrewSheet.viewModel;
                if (scanViewModel2 != null) {
                    scanViewModel2.bluetoothAdapter.cancelDiscovery();
                } else {
                    ba.i_2.M0("viewModel");
                    throw null;
                }
            }
        } else {
            ba.i_2.M0("viewModel");
            throw null;
        }
    }
}
