/*
 * Looks up the saved name of a device by MAC address. a() builds a fresh loader around a new
 * completion, and g() builds one and runs o() with Unit. o() reads the "devices" JSON from the
 * PrefHydrometer shared preferences and returns the "name" of the first entry whose "MAC" passes
 * the ba.i_2.c check against macAddress.
 */
package app.weldalia;

import com.raldalia.hydro.weldaLiaTracker.WeldaLiaTrackerActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeviceNameLoader extends u9.h_2 implements aa.p_2 {
    public final WeldaLiaTrackerActivity activity;
    public final String macAddress;

    public DeviceNameLoader(WeldaLiaTrackerActivity activity, String str, s9.d_2 completion) {
        super(2, completion);
        this.activity = activity;
        this.macAddress = str;
    }

    @Override
    public final s9.d_2 a(Object value, s9.d_2 completion) {
        return new DeviceNameLoader(this.activity, this.macAddress, completion);
    }

    @Override
    public final Object g(Object coroutineScope, Object continuation) {
        return ((DeviceNameLoader) a(coroutineScope, (s9.d_2) continuation)).o(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object o(Object result) {
        try {
            ba.i_2.L0(result);
            String devices = this.activity.getSharedPreferences("PrefHydrometer", 0).getString("devices", "");
            // A missing or empty devices string, or a list with no match, yields the empty string
            // rather than null.
            if (devices != null && devices.length() != 0) {
                // Malformed JSON, or an entry lacking "MAC" or "name", raises JSONException, which
                // reaches the caller unchanged through sneakyThrow.
                JSONArray deviceArray = new JSONObject(devices).getJSONArray("deviceArray");
                int length = deviceArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject device = deviceArray.getJSONObject(i);
                    if (ba.i_2.c(device.getString("MAC"), this.macAddress)) {
                        String name = device.getString("name");
                        return name;
                    }
                }
            }
            return "";
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Lets checked exceptions such as JSONException pass through unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
