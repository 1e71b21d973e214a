/*
 * Appends the device held in a ScanViewModel to a JSON list kept in shared preferences. The body o
 * reads the weak context and loads the "devices" string from "PrefHydrometer". It adds one object
 * with name, MAC, SSID, sleep time, version and support to the string's "deviceArray", then writes
 * the whole string back. a makes a fresh job for a given continuation, and g chains a into o with
 * Unit. A JSONException leaves o unchanged: it is thrown as the checked exception itself, without
 * wrapping.
 */
package app.devices;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

public final class SaveDeviceJob extends u9.h_2 implements aa.p_2 {

    public final ScanViewModel viewModel;

    public SaveDeviceJob(ScanViewModel viewModel, s9.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final s9.d_2 a(Object obj, s9.d_2 continuation) {
        return new SaveDeviceJob(viewModel, continuation);
    }

    @Override
    public final Object o(Object obj) {
        try {
            SharedPreferences.Editor edit;
            ba.i_2.L0(obj);

            ScanViewModel scanViewModel = this.viewModel;

            Object context = scanViewModel.contextRef.get();
            // Throws NullPointerException if the context in the weak reference has been collected.
            Objects.requireNonNull(context);

            SharedPreferences sharedPreferences = ((Context) context)
                    .getSharedPreferences("PrefHydrometer", 0);
            String string = sharedPreferences.getString("devices", "");
            JSONObject jSONObject = new JSONObject();

            // The name is "Floaty-" plus floatyId's value, so an id of 7 gives "Floaty-7", the
            // same string AddBrewSheet.onDismiss sends.
            jSONObject.put("name", "Floaty-" + scanViewModel.floatyId.l);
            jSONObject.put("MAC", scanViewModel.macAddress.d());
            jSONObject.put("ssid", scanViewModel.ssid.l);
            jSONObject.put("sleepTime", scanViewModel.sleepTime);
            jSONObject.put("version", scanViewModel.version);
            jSONObject.put("support", scanViewModel.support);

            // A missing or empty entry starts an empty deviceArray, while a stored string without
            // that key makes getJSONArray throw JSONException. Nothing checks for an existing MAC,
            // so saving the same device twice adds a second entry.
            if (string == null || string.length() == 0) {
                string = "{\n\"deviceArray\":[]\n} ";
            }
            JSONObject devices = new JSONObject(string);
            JSONArray jSONArray = devices.getJSONArray("deviceArray");
            jSONArray.put(jSONObject);

            edit = sharedPreferences.edit();
            edit.putString("devices", devices.toString());

            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            edit.apply();

            return kotlin.Unit.INSTANCE;
        } catch (JSONException e) {
            // rethrowUnchecked never returns; the throw only satisfies the compiler.
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((SaveDeviceJob) a(obj, (s9.d_2) obj2)).o(kotlin.Unit.INSTANCE);
    }

    // Rethrows a checked exception unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
