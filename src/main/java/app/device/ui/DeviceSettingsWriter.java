/*
 * Copies the session's name, SSID and sleep time into the matching entry of the JSON device list
 * stored under "devices" in the "PrefHydrometer" preferences, matching on the session MAC. The
 * list is parsed, one entry is changed in place, and the whole document is written back. create
 * and invoke run a fresh copy of this coroutine body, which finishes without suspending and
 * returns Unit.
 */
package app.device.ui;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.functions.Function2;
import app.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class DeviceSettingsWriter extends SuspendLambda implements Function2 {
    public final BluetoothViewModel session;

    public DeviceSettingsWriter(BluetoothViewModel session, Continuation continuation) {
        super(2, continuation);
        this.session = session;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeviceSettingsWriter(session, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeviceSettingsWriter) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            IntrinsicsKt.throwOnFailure(result);
            BluetoothViewModel session = this.session;
            Context context = (Context) session.contextRef.get();
            IntrinsicsKt.checkNotNull(context);
            SharedPreferences sharedPreferences = context.getSharedPreferences("PrefHydrometer", 0);
            String string = sharedPreferences.getString("devices", "");
            // With no stored list there is nothing to update, and no new entry is created for an
            // unknown device.
            boolean isEmpty = string == null || string.length() == 0;
            if (!isEmpty) {
                JSONObject root = new JSONObject(string);
                JSONArray deviceArray = root.getJSONArray("deviceArray");
                int length = deviceArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject device = deviceArray.getJSONObject(i);
                    IntrinsicsKt.checkNotNullExpressionValue("getJSONObject(...)", device);
                    // Only the first matching entry is updated, and a session whose MAC is absent
                    // from the list changes nothing.
                    if (IntrinsicsKt.areEqual(device.getString("MAC"), session.mac)) {
                        // org.json removes a key whose new value is null, so a null name or
                        // ssid drops "name" or "ssid" from the entry.
                        device.put("name", session.deviceName.l);
                        device.put("ssid", session.ssid);
                        // The session's values are read when the body runs, not when the coroutine
                        // was created, since only the session reference is captured.
                        device.put("sleepTime", session.sleepTime);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Reserializing the root keeps the other devices as parsed, and apply()
                        // saves in the background.
                        editor.putString("devices", root.toString());
                        editor.apply();
                        break;
                    }
                }
            }
            return Unit.INSTANCE;
        } catch (JSONException e) {
            // Parse failures propagate as the original JSONException before anything is saved.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
