/*
 * Runnable that does one of two delayed jobs for the device dialog. Mode 0 marks the fragment
 * ready, cancels an active Bluetooth discovery and, when isConnected holds false, puts the
 * "ble_anim" drawable on the BLE button. Any other mode, such as the 1 posted by
 * UpdateStateObserver, sends the bundled floaty_update firmware as a multipart POST to port 80,
 * path /update, of the view model's ipAddress, with FirmwareUploadCallback handling the reply.
 */
package app.device.ui;

import android.util.Log;
import android.widget.ImageView;

import com.raldalia.hydro.R;

import java.io.IOException;
import java.io.InputStream;

public final class UpdateRunnable implements Runnable {
    /**
     * Only 0 is special; every other value selects the upload branch.
     */
    public final int mode;
    public final ManageFloatyDialog fragment;

    public UpdateRunnable(ManageFloatyDialog fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // entity stays null when building the multipart body throws an IOException.
        cz.msebera.android.httpclient.HttpEntity entity = null;
        switch (this.mode) {
            case 0: {
                int defaultIndex = ManageFloatyDialog.DEFAULT_INDEX;
                ba.i_2.w("this$0", this.fragment);
                this.fragment.setReady(true);
                BluetoothViewModel bluetoothViewModel = this.fragment.viewModel;
                if (bluetoothViewModel != null) {
                    if (bluetoothViewModel.bluetoothAdapter.isDiscovering()) {
                        Log.i("Discovery BLE", "Stop");
                        BluetoothViewModel bluetoothViewModel2 = this.fragment.viewModel;
                        if (bluetoothViewModel2 != null) {
                            bluetoothViewModel2.bluetoothAdapter.cancelDiscovery();
                        } else {
                            ba.i_2.M0("viewModel");
                            throw null;
                        }
                    }
                    BluetoothViewModel bluetoothViewModel3 = this.fragment.viewModel;
                    if (bluetoothViewModel3 != null) {
                        // The image changes only while isConnected holds false; a connected device
                        // keeps its current image.
                        Object value = bluetoothViewModel3.isConnected.d();
                        ba.i_2.s(value);
                        if (!(Boolean) value) {
                            ImageView imageView = this.fragment.imgButtonBLE;
                            if (imageView != null) {
                                // getIdentifier finds the drawable by name at run time and returns
                                // 0 when no resource of that name exists.
                                imageView.setImageResource(this.fragment.getResources().getIdentifier("ble_anim", "drawable", this.fragment.requireContext().getPackageName()));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    ba.i_2.M0("viewModel");
                    throw null;
                }
                ba.i_2.M0("viewModel");
                throw null;
            }
            default: {
                ba.i_2.w("this$0", this.fragment);
                BluetoothViewModel bluetoothViewModel4 = this.fragment.viewModel;
                if (bluetoothViewModel4 != null) {
                    // Uploads the bundled firmware to the device, at most three attempts
                    if (bluetoothViewModel4.retryCount <= 2) {
                        InputStream openRawResource = this.fragment.requireContext().getResources().openRawResource(R.raw.floaty_update);
                        ba.i_2.v("openRawResource(...)", openRawResource);
                        BluetoothViewModel bluetoothViewModel5 = this.fragment.viewModel;
                        if (bluetoothViewModel5 != null) {
                            String url = "http://" + bluetoothViewModel5.ipAddress + ":80/update";
                            Log.i("IP adress", url);
                            com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
                            // Both limits are 60000 ms, one minute, for connecting and for waiting
                            // on the response.
                            client.setConnectTimeout(60000);
                            client.setResponseTimeout(60000);
                            client.addHeader("Connection", "Keep-alive");
                            com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams();
                            // Part key "/update", with file name and content type both
                            // "application/octet-stream"; autoClose is false, so the stream is
                            // closed by hand after the entity is built.
                            requestParams.put("/update", openRawResource, "application/octet-stream", "application/octet-stream", false);
                            requestParams.setHttpEntityIsRepeatable(true);
                            // The 1 set here is the value passed to
                            // "http.conn-manager.max-per-route", so the device gets one
                            // connection at a time.
                            client.setMaxConnections(1);
                            FirmwareUploadCallback callback = new FirmwareUploadCallback(this.fragment);
                            try {
                                // getEntity builds the multipart body from the stream and can
                                // throw IOException.
                                entity = requestParams.getEntity(callback);
                                // The multipart entity holds its own copy of the file.
                                openRawResource.close();
                            } catch (IOException e) {
                                // The failure goes to the same callback with status 0, whose
                                // onFailure raises retryCount.
                                callback.sendFailureMessage(0, null, null, e);
                            }
                            // The post is asynchronous; the outcome arrives in
                            // FirmwareUploadCallback.
                            client.post(null, url, entity, null, callback);
                            return;
                        }
                        ba.i_2.M0("viewModel");
                        throw null;
                    }
                    return;
                }
                ba.i_2.M0("viewModel");
                throw null;
            }
        }
    }
}
