/*
 * Saves a calibration string for one device and then applies it to the live connection. The
 * "devices" preference holds JSON with a deviceArray; every entry whose MAC matches gets the
 * calibration under "calib". The whole JSON is then written back. The same string goes to the view
 * model's connection through parseCalibration, flagged true when the selected device's support is
 * 3. Nothing happens when prefs is null or the stored string is empty. Any exception is rethrown
 * unchanged through sneakyThrow.
 */
package app.calibration;

import android.content.SharedPreferences;
import android.util.Log;

import aa.Function2;
import ba.IntrinsicsKt;
import kotlinx.coroutines.CoroutineScope;
import app.webhook.GravityCalibration;
import kotlin.Unit;
import brew.BrewDraft;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StoreCalibrationCoroutine extends SuspendLambda implements Function2 {
    public final CalibrationViewModel viewModel;
    /**
     * Compared against the "MAC" field of each stored device entry.
     */
    public final String deviceMac;
    /**
     * Stored under the "calib" key and also parsed by the connection.
     */
    public final String calibration;

    public StoreCalibrationCoroutine(CalibrationViewModel calibrationViewModel, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = calibrationViewModel;
        this.deviceMac = str;
        this.calibration = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StoreCalibrationCoroutine(this.viewModel, this.deviceMac, this.calibration, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StoreCalibrationCoroutine coroutine = (StoreCalibrationCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body runs synchronously and its return value is discarded; the caller always gets
        // Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons u0 = CoroutineSingletons.COROUTINE_SUSPENDED;
            IntrinsicsKt.throwOnFailure(result);
            CalibrationViewModel calibrationViewModel = this.viewModel;
            SharedPreferences prefs = calibrationViewModel.prefs;
            if (prefs != null) {
                IntrinsicsKt.checkNotNull(prefs);
                // A missing key gives "", which the check below treats the same as an empty value,
                // so nothing is written.
                String calibMacs = prefs.getString("devices", "");
                if (!(calibMacs == null || calibMacs.length() == 0)) {
                    JSONObject jsonSettings = new JSONObject(calibMacs);
                    // Malformed JSON or a missing deviceArray throws JSONException here, before
                    // any preference is written.
                    JSONArray settings = jsonSettings.getJSONArray("deviceArray");
                    int length = settings.length();
                    for (int j = 0; j < length; j++) {
                        JSONObject jsonSetting = settings.getJSONObject(j);
                        IntrinsicsKt.checkNotNullExpressionValue("getJSONObject(...)", jsonSetting);
                        // Every matching entry is updated, not only the first, so duplicate MACs
                        // all receive the calibration.
                        if (IntrinsicsKt.areEqual(jsonSetting.getString("MAC"), this.deviceMac)) {
                            Log.i("PutCALIN", "OK");
                            // put replaces any earlier calibration stored on that entry.
                            jsonSetting.put("calib", this.calibration);
                        }
                    }
                    SharedPreferences prefs2 = calibrationViewModel.prefs;
                    IntrinsicsKt.checkNotNull(prefs2);
                    SharedPreferences.Editor editor = prefs2.edit();
                    // The JSON is written back even when no MAC matched; in that case it is
                    // re-serialized unchanged.
                    editor.putString("devices", jsonSettings.toString());
                    // apply commits to memory at once and writes to disk in the background.
                    editor.apply();
                    GravityCalibration gravityCalibration = calibrationViewModel.connection;
                    BrewDraft brewDraft = calibrationViewModel.selectedDevice;
                    // selectedDevice must be non-null, but this check runs after the preferences
                    // are already saved, so a null here leaves the stored calibration in place.
                    IntrinsicsKt.checkNotNull(brewDraft);
                    boolean readingsDisplayed;
                    // For example, support 3 gives true; any other value, such as 1, gives false.
                    if (brewDraft.support == 3) {
                        readingsDisplayed = true;
                    } else {
                        readingsDisplayed = false;
                    }
                    gravityCalibration.parseCalibration(this.calibration, readingsDisplayed);
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; it is there only for
            // Java's flow analysis.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown with its real
        // type and stack trace.
        throw (T) thrown;
    }
}
