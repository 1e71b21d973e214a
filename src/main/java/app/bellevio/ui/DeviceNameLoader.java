/*
 * Looks up the saved display name for a device MAC address, as the body of a Kotlin suspend lambda
 * that takes two arguments. It reads a JSON string from the "devices" key of the "PrefHydrometer"
 * shared preferences and walks its "deviceArray". It returns the "name" of the first entry whose
 * "MAC" equals the given address, or an empty string when nothing is stored or nothing matches.
 * The body never suspends, so the result comes back directly.
 */
package app.bellevio.ui;

import com.raldalia.hydro.belleVio.BelleVioActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinsupport.KotlinRuntime;

public final class DeviceNameLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BelleVioActivity activity;
    public final String macAddress;

    public DeviceNameLoader(BelleVioActivity activity, String macAddress, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.macAddress = macAddress;
    }

    /**
     * Builds a new instance bound to the given completion, so each run of the coroutine gets its
     * own object.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new DeviceNameLoader(this.activity, this.macAddress, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call creates a new instance and runs its body at once, with Unit as the resume
        // value.
        return ((DeviceNameLoader)create(coroutineScope, (Continuation)continuation))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            final BelleVioActivity activity = this.activity;
            final String macAddress = this.macAddress;

            String jSONArrayString = activity
                .getSharedPreferences("PrefHydrometer", 0)
                .getString("devices", "");

            // A missing or empty preference value returns "" before any parsing, since new
            // JSONObject throws on an empty string.
            boolean z = jSONArrayString == null || jSONArrayString.length() == 0;
            if (z) return "";

            JSONArray jSONArray = new JSONObject(jSONArrayString)
                .getJSONArray("deviceArray");
            int i = 0;
            int length = jSONArray.length();
            while (true) {
                if (i >= length) {
                    break;
                }
                JSONObject jSONObject2 = jSONArray.getJSONObject(i);

                // The comparison is exact and case-sensitive, and when MACs repeat, the first
                // entry in array order wins.
                boolean z2 = KotlinRuntime.areEqual(jSONObject2.getString("MAC"), macAddress);
                if (z2) {
                    String string = jSONObject2.getString("name");
                    return string;
                }
                i++;
            }

            return "";
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
