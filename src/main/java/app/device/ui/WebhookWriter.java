/*
 * Saves a webhook string into the device entry whose "MAC" equals the session MAC inside the JSON
 * list stored as "devices" in the "PrefHydrometer" preferences, then writes the whole list back.
 * create and invoke build a fresh instance with the same session and webhook and run it to
 * completion without suspending, returning Unit.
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

public final class WebhookWriter extends SuspendLambda implements Function2 {
    public final BluetoothViewModel session;
    /**
     * A null value deletes the entry's "webhook" key instead of setting it.
     */
    public final String webhook;

    public WebhookWriter(BluetoothViewModel session, String webhook, Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.webhook = webhook;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new WebhookWriter(session, webhook, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WebhookWriter) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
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
            if (string == null || string.length() == 0) {
                hasDevices = false;
            }
            String webhook = this.webhook;
            // An empty or missing list skips the update entirely, and no device entry is ever
            // added here.
            if (hasDevices) {
                JSONObject root = new JSONObject(string);
                JSONArray deviceArray = root.getJSONArray("deviceArray");
                int length = deviceArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject device = deviceArray.getJSONObject(i);
                    IntrinsicsKt.checkNotNullExpressionValue("getJSONObject(...)", device);
                    // The first entry with the session MAC is the only one changed, so duplicates
                    // later in the array keep their old webhook.
                    if (IntrinsicsKt.areEqual(device.getString("MAC"), session.mac)) {
                        device.put("webhook", webhook);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // The full root is reserialized so the other devices are written back as
                        // parsed, and apply() stores it in the background.
                        editor.putString("devices", root.toString());
                        editor.apply();
                        break;
                    }
                }
            }
            return Unit.INSTANCE;
        } catch (JSONException e) {
            // A malformed list or a missing "deviceArray" or "MAC" key ends the coroutine with the
            // JSONException and leaves the preferences unchanged.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
