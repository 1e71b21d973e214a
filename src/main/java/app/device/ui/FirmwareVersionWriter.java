/*
 * Records a version number for the session's device. It finds the entry in the "devices" JSON list
 * of the "PrefHydrometer" preferences whose "MAC" equals the session MAC, sets its "version"
 * field, and then saves the whole list. create and invoke run a fresh copy holding the session and
 * version, which completes without suspending and returns Unit.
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

public final class FirmwareVersionWriter extends SuspendLambda implements Function2 {
    public final BluetoothViewModel session;
    /**
     * Fixed at construction, unlike the session's fields, which are read when the body runs.
     */
    public final double version;

    public FirmwareVersionWriter(BluetoothViewModel session, double version, Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.version = version;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FirmwareVersionWriter(session, version, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FirmwareVersionWriter) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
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
            boolean hasDevices = true;
            String string = sharedPreferences.getString("devices", "");
            // A missing key yields the default "", which is handled the same as null: the body
            // returns without parsing or writing.
            if (string == null || string.length() == 0) {
                hasDevices = false;
            }
            if (hasDevices) {
                JSONObject root = new JSONObject(string);
                JSONArray deviceArray = root.getJSONArray("deviceArray");
                int length = deviceArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject device = deviceArray.getJSONObject(i);
                    IntrinsicsKt.checkNotNullExpressionValue("getJSONObject(...)", device);
                    // Stops at the first entry with the session MAC, and a device not already in
                    // the list gets no entry.
                    if (IntrinsicsKt.areEqual(device.getString("MAC"), session.mac)) {
                        double version = this.version;
                        // Stored as a JSON number, so 1.5 stays 1.5 in the saved text.
                        // JSONObject.put rejects NaN and infinities with a JSONException.
                        device.put("version", version);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("devices", root.toString());
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background.
                        editor.apply();
                        break;
                    }
                }
            }
            return Unit.INSTANCE;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
