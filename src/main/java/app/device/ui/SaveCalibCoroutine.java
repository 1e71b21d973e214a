/*
 * Coroutine body that records a calibration string in the saved device list of the
 * "PrefHydrometer" preferences. o reads the "devices" JSON, sets "calib" on each entry whose "MAC"
 * compares equal to the given mac, and writes the whole document back, all without suspending; a
 * copies the view model, calibration and mac into a new instance, and g runs that instance with
 * Unit.
 */
package app.device.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SaveCalibCoroutine extends u9.h_2 implements aa.p_2 {
    public final BluetoothViewModel viewModel;
    public final String calibration;
    public final String mac;

    public SaveCalibCoroutine(BluetoothViewModel viewModel, String calibration, String mac, s9.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.calibration = calibration;
        this.mac = mac;
    }

    @Override
    public final s9.d_2 a(Object value, s9.d_2 continuation) {
        String calibration = this.calibration;
        String mac = this.mac;
        return new SaveCalibCoroutine(this.viewModel, calibration, mac, continuation);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((SaveCalibCoroutine) a((kotlinx.coroutines.CoroutineScope) scope, (s9.d_2) continuation)).o(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object o(Object result) {
        try {
            Object suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            ba.i_2.L0(result);
            // The Context comes from the view model's contextRef at run time, not from the caller.
            Object contextValue = this.viewModel.contextRef.get();
            ba.i_2.s(contextValue);
            Context context = (Context) contextValue;
            SharedPreferences preferences = context.getSharedPreferences("PrefHydrometer", 0);
            String devicesJson = preferences.getString("devices", "");
            Log.i("addCalibToShared", "ENTER");
            String calibration = this.calibration;
            Log.i("calib", calibration);
            // With no saved list nothing is written, so a device that was never stored gets no
            // calibration.
            boolean isEmpty = devicesJson == null || devicesJson.length() == 0;
            if (!isEmpty) {
                JSONObject root = new JSONObject(devicesJson);
                JSONArray deviceArray = root.getJSONArray("deviceArray");
                int length = deviceArray.length();
                // Every matching entry is updated, so duplicate MACs all receive the value, and an
                // existing "calib" is replaced.
                for (int j = 0; j < length; j++) {
                    JSONObject floaty = deviceArray.getJSONObject(j);
                    ba.i_2.v("getJSONObject(...)", floaty);
                    String strMac = floaty.getString("MAC");
                    if (ba.i_2.c(strMac, this.mac)) {
                        Log.i("PutCALIN", "OK");
                        floaty.put("calib", calibration);
                    }
                }
                // The document is written back even when no entry matched.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("devices", root.toString());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
            }
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
