/*
 * Serialises the SG/RAW pairs in deviceList into a draft string and writes it into the stored
 * devices JSON in prefs and into the matching in-memory BrewDraft. The target field is
 * draftCalibMulti when mode is 3 and draftCalibFerm otherwise, matching what DraftParseCoroutine
 * reads. execute runs synchronously and returns Unit.
 */
package app.calibration;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.Collection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import aa.Function2;
import brew.BrewDraft;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SaveDraftCoroutine extends SuspendLambda implements Function2 {
    public final CalibrationViewModel viewModel;

    public SaveDraftCoroutine(CalibrationViewModel calibrationViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = calibrationViewModel;
    }

    public SaveDraftCoroutine(CalibrationViewModel calibrationViewModel) {
        this(calibrationViewModel, null);
    }

    public final Object execute() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveDraftCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveDraftCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ba.i_2.L0(obj);
            String str = "";
            int p=-1;
            // p ends as the last index whose mac matches selectedMac, or -1 if none; only that one
            // in-memory record is updated below.
            for (int i = 0, size = this.viewModel.devices.size(); i < size; i++) {
                if (ba.i_2.c(((BrewDraft) this.viewModel.devices.get(i)).mac, this.viewModel.selectedMac)) {
                    p=i;
                }
            }


            Object d = this.viewModel.deviceList.d();
            ba.i_2.s(d);

            if (!((Collection) d).isEmpty()) {
                Object d2 = this.viewModel.deviceList.d();

                ba.i_2.s(d2);
                // Each pair appends SG, a colon, RAW and a slash, so the pairs (1000, 3200) and
                // (1050, 3400) give 1000:3200/1050:3400/. An empty list gives an empty string,
                // which still overwrites the stored draft, and a missing key appends the text
                // null.
                for (HashMap hashMap : (Iterable<HashMap>) d2) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(str);
                    sb.append(hashMap.get("SG"));
                    sb.append(":");
                    sb.append(hashMap.get("RAW"));
                    sb.append("/");
                    str = sb.toString();
                }
            }
            SharedPreferences sharedPreferences = this.viewModel.prefs;
            // With no prefs or no stored devices string nothing is saved, and the in-memory draft
            // is not updated either, because that update sits inside the JSON loop.
            if (sharedPreferences != null) {

                String string = sharedPreferences.getString("devices", "");
                if((string!=null ? string.length() != 0 : false)) {
                    JSONObject jSONObject = new JSONObject(string);
                    JSONArray jArr = jSONObject.getJSONArray("deviceArray");
                    for (int i = 0, resultSize = jArr.length(); i < resultSize; i++) {
                        JSONObject jSONObject2 = jArr.getJSONObject(i);
                        ba.i_2.v("getJSONObject(...)", jSONObject2);
                        // Every JSON entry with the matching MAC gets the draft, while devices[p]
                        // is updated only when such an entry exists.
                        if (ba.i_2.c(jSONObject2.getString("MAC"), this.viewModel.selectedMac)) {
                            Integer num = (Integer) this.viewModel.mode.d();
                            if ((num == null || num != 3)){

                                jSONObject2.put("draftCalibFerm", str);

                                if (p != -1) {
                                    ((BrewDraft) this.viewModel.devices.get(p)).draftCalibFerm = str;
                                }
                            } else {

                                jSONObject2.put("draftCalibMulti", str);

                                if (p != -1) {
                                    ((BrewDraft) this.viewModel.devices.get(p)).draftCalibMulti = str;
                                }
                            }
                        }
                    }
                    Log.i("SAVETODRAFT :", str);
                    SharedPreferences sharedPreferences2 = this.viewModel.prefs;
                    ba.i_2.s(sharedPreferences2);
                    SharedPreferences.Editor editor = sharedPreferences2.edit();
                    // The whole devices object is written back, keeping other entries and fields;
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.putString("devices", jSONObject.toString());
                    editor.apply();
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
