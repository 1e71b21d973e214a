/*
 * Response handler for the firmware POST built by UpdateRunnable. A failure only increments the
 * view model's retryCount, which UpdateRunnable compares with 2 before starting an upload; a
 * success passes 2 to stateLive.j and hands a floatyVersionLoader job to ba.i_2.b0 with the view
 * model's scope.
 */
package app.device.ui;

import android.util.Log;

public final class FirmwareUploadCallback extends com.loopj.android.http.AsyncHttpResponseHandler {
    public final ManageFloatyDialog fragment;

    public FirmwareUploadCallback(ManageFloatyDialog fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
        Log.i("POST", "FAIL");
        BluetoothViewModel bluetoothViewModel = this.fragment.viewModel;
        if (bluetoothViewModel != null) {
            // Nothing here starts another attempt; the counter only blocks later uploads once it
            // reaches 3.
            bluetoothViewModel.retryCount++;
        } else {
            ba.i_2.M0("viewModel");
            throw null;
        }
    }

    @Override
    public final void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
        Log.i("POST", "SUCCESS");
        BluetoothViewModel bluetoothViewModel = this.fragment.viewModel;
        if (bluetoothViewModel != null) {
            Integer state = 2;
            // 2 is the value UpdateStateObserver maps to the restart step.
            bluetoothViewModel.stateLive.j(state);
            BluetoothViewModel bluetoothViewModel2 = this.fragment.viewModel;
            if (bluetoothViewModel2 != null) {
                // The job uses bluetoothViewModel2, the view model as read after the state change.
                kotlin.jvm.functions.Function2 versionLoader = (scope, continuation) -> FloatyVersionLoaderKt.floatyVersionLoader(bluetoothViewModel2, (kotlin.coroutines.Continuation) continuation);
                ba.i_2.b0(bluetoothViewModel2.scope, null, versionLoader, 3);
            } else {
                ba.i_2.M0("viewModel");
                throw null;
            }
        } else {
            ba.i_2.M0("viewModel");
            throw null;
        }
    }
}
