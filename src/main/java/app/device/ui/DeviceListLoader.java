/*
 * Coroutine body that turns the saved device list in the "PrefHydrometer" preferences into an
 * ArrayList of BrewDraft name and MAC pairs. a builds a fresh instance bound to the same
 * ConfigViewModel, g runs that instance with Unit, and o does all the work in one pass without
 * ever suspending.
 */
package app.device.ui;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import brew.BrewDraft;

public final class DeviceListLoader extends u9.h_2 implements aa.p_2 {
    public final ConfigViewModel configViewModel;

    public DeviceListLoader(ConfigViewModel configViewModel, s9.d_2 continuation) {
        super(2, continuation);
        this.configViewModel = configViewModel;
    }

    @Override
    public final s9.d_2 a(Object value, s9.d_2 continuation) {
        return new DeviceListLoader(this.configViewModel, continuation);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((DeviceListLoader) a(scope, (s9.d_2) continuation)).o(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object o(Object result) {
        try {
            Object suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            ba.i_2.L0(result);
            ConfigViewModel configViewModel1 = this.configViewModel;
            // A missing "devices" key yields the empty default, which the check below treats like
            // null, so the result is an empty list rather than an error.
            String devicesJson = configViewModel1.context.getSharedPreferences("PrefHydrometer", 0).getString("devices", "");
            ArrayList arrayList = new ArrayList();
            boolean isEmpty = devicesJson == null || devicesJson.length() == 0;
            if (!isEmpty) {
                Log.i("JSON", devicesJson);
                // The stored text must be a JSON object whose "deviceArray" holds objects with
                // "name" and "MAC"; any missing key or bad syntax throws JSONException out of o.
                JSONArray jSONArray = new JSONObject(devicesJson).getJSONArray("deviceArray");
                int length = jSONArray.length();
                for (int index = 0; index < length; index++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(index);
                    ba.i_2.v("getJSONObject(...)", jSONObject);
                    String name = jSONObject.getString("name");
                    ba.i_2.v("getString(...)", name);
                    String mac = jSONObject.getString("MAC");
                    ba.i_2.v("getString(...)", mac);
                    // Entries keep the stored order, and duplicate MACs are not filtered out.
                    arrayList.add(new BrewDraft(name, mac));
                }
            }
            return arrayList;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
