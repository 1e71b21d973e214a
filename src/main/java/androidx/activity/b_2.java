package androidx.activity;

import app.devices.AddBrewSheet;
import app.devices.ScanViewModel;

/**
 * Project Runnable that R8 put under this name. Kind 7 is the add-brew sheet's scan timeout,
 * posted 10 s after each scan starts: a scan that found no device is stopped and the rescan
 * button is shown.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        AddBrewSheet sheet = (AddBrewSheet) target;
        ScanViewModel viewModel = sheet.viewModel;
        if (viewModel.bluetoothAdapter.isDiscovering()) {
            viewModel.bluetoothAdapter.cancelDiscovery();
        }
        // A device that answered keeps the page as it is.
        if ((Boolean) viewModel.connecting.get()) {
            return;
        }
        if (viewModel.receiverRegistered) {
            viewModel.receiverRegistered = false;
            sheet.requireContext().unregisterReceiver(sheet.foundReceiver);
        }
        viewModel.scanInProgress.d(false);
        // loading shows the rescan button, and startScan clears it again.
        viewModel.loading.d(true);
    }
}
