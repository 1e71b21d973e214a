/*
 * Turns a list of BrewData into BrewRecord rows, naming each row from a device list held in JSON
 * text. a makes a fresh instance bound to a new continuation, and g runs that instance's o with
 * Unit. o does all the work in one pass and returns the records as a new list. Each record takes
 * its start date, id, title and MAC from its BrewData, and its hydro name from the JSON device
 * whose MAC matches.
 */
package app.archive;

import aa.p_2;

import brew.BrewData;
import brew.BrewRecord;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;

import s9.d_2;

import u9.h_2;

public final class DeviceListParser extends h_2 implements p_2 {
    public final String jsonFile;
    public final List deviceArray;

    public DeviceListParser(String json, List devices, d_2 continuation) {
        super(2, continuation);
        this.jsonFile = json;
        this.deviceArray = devices;
    }

    @Override
    public final d_2 a(Object value, d_2 continuation) {

        return new DeviceListParser(this.jsonFile, this.deviceArray, continuation);
    }

    @Override
    public final Object g(Object value, Object continuation) {

        return ((DeviceListParser) this.a(value, (d_2) continuation)).o(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object o(Object result) {
        try {
            Object suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            ba.i_2.L0(result);
            ArrayList records = new ArrayList<>();
            String json = this.jsonFile;

            // Empty JSON text yields an empty list without reading deviceArray at all.
            if (json.length() > 0) {
                JSONArray devices = new JSONObject(json).getJSONArray("deviceArray");
                int deviceCount = devices.length();
                // The pattern uses the device's default locale, so the digit characters can differ
                // between locales.
                DateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

                for (BrewData brewData : (List<BrewData>) this.deviceArray) {
                    BrewRecord record = new BrewRecord();
                    // timestamp is stored in seconds
                    String dateStart = format.format(new Date(brewData.brewReferenceTime * 1000));
                    ba.i_2.v("format(...)", dateStart);
                    record.dateStart = dateStart;
                    record.id = brewData.brewId;
                    String title = brewData.brewTitle;
                    ba.i_2.w("<set-?>", title);
                    record.title = title;
                    // An empty brewMac leaves hydroMac as BrewRecord set it; the active-brew
                    // adapter checks that value to decide whether readings are shown.
                    if (brewData.brewMac.length() > 0) {
                        String hydroMac = brewData.brewMac;
                        ba.i_2.w("<set-?>", hydroMac);
                        record.hydroMac = hydroMac;
                    }

                    // The scan does not stop at a match, so if two devices share a MAC, the later
                    // one's name wins. With no match, hydroName keeps its prior value.
                    for (int index = 0; index < deviceCount; index++) {
                        JSONObject device = devices.getJSONObject(index);
                        ba.i_2.v("getJSONObject(...)", device);
                        // A device lacking a MAC or name key makes getString throw JSONException,
                        // which reaches the catch below.
                        if (ba.i_2.c(device.getString("MAC"), brewData.brewMac)) {
                            String name = device.getString("name");
                            ba.i_2.v("getString(...)", name);
                            record.hydroName = name;
                        }
                    }

                    records.add(record);
                }
            }

            return CollectionsKt.toList(records);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
