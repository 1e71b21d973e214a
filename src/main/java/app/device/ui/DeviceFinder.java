/*
 * Looks up one saved device by MAC. It parses the JSON device list stored under "devices" in the
 * "PrefHydrometer" preferences and returns the first entry of "deviceArray" whose "MAC" equals the
 * captured mac, or null. create and invoke build a fresh instance on a new continuation and run it
 * to completion without suspending.
 */
package app.device.ui;

import android.content.Context;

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

public final class DeviceFinder extends SuspendLambda implements Function2 {
    public final BluetoothViewModel session;
    public final String mac;

    public DeviceFinder(BluetoothViewModel session, String mac, Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.mac = mac;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeviceFinder(session, mac, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeviceFinder) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            IntrinsicsKt.throwOnFailure(result);
            Context context = (Context) this.session.contextRef.get();
            IntrinsicsKt.checkNotNull(context);
            boolean isEmpty = true;
            String string = context.getSharedPreferences("PrefHydrometer", 0).getString("devices", "");
            if (string != null && string.length() != 0) {
                isEmpty = false;
            }
            // A missing or empty "devices" value means no saved devices, so the result is null
            // without any JSON parsing.
            if (isEmpty) {
                return null;
            }
            JSONArray deviceArray = new JSONObject(string).getJSONArray("deviceArray");
            int length = deviceArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject device = deviceArray.getJSONObject(i);
                IntrinsicsKt.checkNotNullExpressionValue("getJSONObject(...)", device);
                if (IntrinsicsKt.areEqual(device.getString("MAC"), this.mac)) {
                    // The returned object is a fresh parse of the stored string, so changing it
                    // does not alter the preferences unless a caller writes it back.
                    return device;
                }
            }
            // Reached when no entry matched, including when deviceArray is empty.
            return null;
        } catch (JSONException e) {
            // Malformed JSON or a missing "deviceArray" or "MAC" key surfaces as the original
            // JSONException, though the method does not declare it.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
