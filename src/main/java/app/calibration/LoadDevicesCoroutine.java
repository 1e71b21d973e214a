/*
 * Parses the devices JSON, an object whose deviceArray holds one entry per device, into BrewDraft
 * records, sorts them, and stores them in the view model's devices list. DraftParseCoroutine and
 * SaveDraftCoroutine later search that list by MAC. execute runs the parse synchronously and
 * returns the list. A null or empty json string yields an empty list and leaves devices unchanged;
 * so does an empty deviceArray, since devices is replaced only by a non-empty result.
 */
package app.calibration;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import aa.Function2;
import brew.BrewDraft;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.sorting.KeyExtractor;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoadDevicesCoroutine extends SuspendLambda implements Function2 {
    public final String json;
    public final CalibrationViewModel viewModel;

    public LoadDevicesCoroutine(String str, CalibrationViewModel calibrationViewModel, Continuation continuation) {
        super(2, continuation);
        this.json = str;
        this.viewModel = calibrationViewModel;
    }

    public LoadDevicesCoroutine(String str, CalibrationViewModel calibrationViewModel) {
        this(str, calibrationViewModel, null);
    }

    public final ArrayList<BrewDraft> execute() {
        return (ArrayList<BrewDraft>) invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadDevicesCoroutine(this.json, viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadDevicesCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ba.i_2.L0(obj);
            ArrayList arrayList = new ArrayList();
            boolean z10=false;

            if(this.json!=null)
                if(json.length()!=0) z10=true;

            if (z10) {
                // A missing deviceArray, or a missing name or MAC in any entry, throws org.json's
                // JSONException. That ends the whole load before anything is stored in devices.
                JSONArray jSONArray = new JSONObject(json).getJSONArray("deviceArray");
                int i = 0;
                for (int length = jSONArray.length(); i < length; length = length) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    ba.i_2.v("getJSONObject(...)", jSONObject);
                    String string = jSONObject.getString("name");
                    ba.i_2.v("getString(...)", string);
                    String string2 = jSONObject.getString("MAC");
                    ba.i_2.v("getString(...)", string2);
                    BrewDraft deviceItem = new BrewDraft(string, string2);

                    // version and support are set only when present, so absent keys keep whatever
                    // BrewDraft's constructor set.
                    if (jSONObject.has("version")) {
                        deviceItem.version = jSONObject.getDouble("version");
                    }
                    if (jSONObject.has("support")) {
                        deviceItem.support = jSONObject.getInt("support");
                    }
                    // calib and offset_temp always receive a value, with absent keys giving an
                    // empty string and 0.0.
                    if (jSONObject.has("calib")) {
                        String string3 = jSONObject.getString("calib");
                        ba.i_2.v("getString(...)", string3);
                        deviceItem.calib = string3;
                    } else {
                        deviceItem.calib = "";
                    }
                    if (jSONObject.has("offset_temp")) {
                        // offset_temp is read as a string and then parsed, so "1.5" gives 1.5
                        // while a non-numeric value throws NumberFormatException.
                        String string4 = jSONObject.getString("offset_temp");
                        ba.i_2.v("getString(...)", string4);
                        deviceItem.offsetTemp = Double.parseDouble(string4);
                    } else {
                        deviceItem.offsetTemp = 0.0d;
                    }
                    // The two draft strings are copied only when present; DraftParseCoroutine
                    // reads draftCalibMulti for mode 3 and draftCalibFerm otherwise.
                    if (jSONObject.has("draftCalibMulti")) {
                        String string5 = jSONObject.getString("draftCalibMulti");
                        ba.i_2.v("getString(...)", string5);
                        deviceItem.draftCalibMulti = string5;
                    }
                    if (jSONObject.has("draftCalibFerm")) {
                        String string6 = jSONObject.getString("draftCalibFerm");
                        ba.i_2.v("getString(...)", string6);
                        deviceItem.draftCalibFerm = string6;
                    }

                    arrayList.add(deviceItem);
                    i++;
                }
                if (!arrayList.isEmpty()) {
                    KeyExtractor keyComparator = new KeyExtractor(4);

                    ModeComparator comparator = new ModeComparator(keyComparator, 0);

                    // Entries are ordered with ModeComparator over KeyExtractor(4), and a single
                    // entry is left as it is.
                    if (arrayList.size() > 1) {
                        Collections.sort(arrayList, comparator);
                    }

                    CalibrationViewModel calibrationViewModel = this.viewModel;
                    calibrationViewModel.getClass();
                    // devices now refers to the same list object that is returned, so later
                    // in-place changes by SaveDraftCoroutine show through both references.
                    calibrationViewModel.devices = arrayList;
                }
            }
            return arrayList;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
