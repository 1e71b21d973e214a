package app.devices;

/**
 * The add-brew sheet's scan timeout, posted 10 s after each scan starts: a scan that found no
 * device is stopped and the rescan button is shown.
 */
public final class ScanTimeoutRunnable implements Runnable {
    public final AddBrewSheet sheet;

    public ScanTimeoutRunnable(AddBrewSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void run() {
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
