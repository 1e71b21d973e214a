/*
 * Builds display records for a list of brews. For each BrewData it makes a BrewRecord with the
 * formatted start date, id, title and MAC. It adds gravity and a calibrated temperature when the
 * brew has reading JSON, and takes a device name from the "deviceArray" in json. Work happens in
 * o, which g reaches after a rebuilds the object with the same json, list and view model. The view
 * model supplies the gravity number format. A JSON error leaves through sneakyThrow unchecked.
 */
package app.devices;

import brew.BrewData;
import brew.BrewRecord;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BrewDeviceListLoader extends u9.h_2 implements aa.p_2 {
    public final String json;
    public final List devices;
    public final HomeViewModel loader;

    public BrewDeviceListLoader(String str, List brewDayData, HomeViewModel homeViewModel, s9.d_2 continuation) {
        super(2, continuation);
        json = str;
        devices = brewDayData;
        loader = homeViewModel;
    }

    @Override
    public final s9.d_2 a(Object obj, s9.d_2 continuation) {

        return new BrewDeviceListLoader(json, devices, loader, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((BrewDeviceListLoader) a(obj, (s9.d_2) obj2)).o(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object o(Object obj) {
        try {
            Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            ba.i_2.L0(obj);

            final ArrayList midaTia = new ArrayList();

            String jsonString = json;
            // isEmpty is true for a non-empty json. With an empty string, no brew is processed and
            // an empty list comes back, whatever devices holds.
            boolean isEmpty = jsonString.length() > 0;
            if (isEmpty) {

                int i_length;
                // deviceArray is parsed once and its length kept, because the inner loop scans it
                // again for every brew.
                final JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("deviceArray");
                i_length = jsonArray.length();

                DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

                for (BrewData brewDay : (List<BrewData>) devices) {
                        BrewRecord brewDataFromDb = new BrewRecord();

                    // brewReferenceTime is treated as seconds: a value of 60 becomes 60000 ms. The
                    // date is then written as day/month/year with the default locale's formatter,
                    // which is made once per call.
                    Date date = new Date(brewDay.brewReferenceTime * 1000L);

                    String format = dateFormat.format(date);
                    ba.i_2.v("format(...)", format);
                    brewDataFromDb.dateStart = format;
                    brewDataFromDb.id = brewDay.brewId;
                    brewDataFromDb.title = brewDay.brewTitle;
                    String deviceMAC = brewDay.brewMac;
                    ba.i_2.w("<set-?>", deviceMAC);
                    brewDataFromDb.hydroMac = deviceMAC;

                    // Readings are parsed only when brewNewData is non-empty. Otherwise data,
                    // gravity and temperature keep the BrewRecord defaults.
                    boolean status = brewDay.brewNewData.length() > 0;
                    if (status) {

                        String data = brewDay.brewNewData;
                        ba.i_2.w("<set-?>", data);

                        brewDataFromDb.data = data;
                        JSONObject jsonObject = new JSONObject(brewDay.brewNewData);
                        // timeMillis is read and discarded, so reading JSON without it still
                        // throws JSONException.
                        jsonObject.getLong("timeMillis");
                        double gravity = jsonObject.getDouble("gravity");
                        double temp = jsonObject.getDouble("temperature");
                        // The view model's "0.000" UK pattern gives three decimals with a dot, for
                        // example 1.0456 becomes "1.046".
                        String gravFormatted = loader.decimalFormat.format(gravity);
                        ba.i_2.v("format(...)", gravFormatted);
                        brewDataFromDb.gravity = gravFormatted;
                        String tempFormantted = String.valueOf(temp);
                        ba.i_2.w("<set-?>", tempFormantted);
                        brewDataFromDb.temperature = tempFormantted;
                        // The stored temperature is the reading plus the brew's calibration
                        // offset, rounded to one decimal with HALF_UP. A calibration of "-0.5" and
                        // a reading of 20.27 give 19.77, stored as "19.8". This replaces the raw
                        // value assigned just above. A non-numeric brewCalibTemp throws
                        // NumberFormatException, which is not caught here.
                        double theTemper = Double.parseDouble(brewDay.brewCalibTemp) + temp;
                        BigDecimal bigDecimal = BigDecimal.valueOf(theTemper);
                        bigDecimal = bigDecimal.setScale(1, RoundingMode.HALF_UP);
                        double tempAdjusted = bigDecimal.doubleValue();

                        String theTempAdjusted = String.valueOf(tempAdjusted);
                        ba.i_2.w("<set-?>", theTempAdjusted);
                        brewDataFromDb.temperature = theTempAdjusted;
                    }

                    // Matches on the brew's MAC. If several devices match, the last one wins. With
                    // no match, hydroName keeps its default.
                    for (int i = 0; i < i_length; i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ba.i_2.v("getJSONObject(...)", jsonObject);
                        if (ba.i_2.c(jsonObject.getString("MAC"), brewDay.brewMac)) {
                            String deviceName = jsonObject.getString("name");
                            ba.i_2.v("getString(...)", deviceName);
                            brewDataFromDb.hydroName = deviceName;
                        }
                    }
                    // Every brew gets a record, whether or not a device matched.
                    midaTia.add(brewDataFromDb);
                }
                return kotlin.collections.CollectionsKt.toList(midaTia);


            } else {
                return kotlin.collections.CollectionsKt.toList(midaTia);
            }
        } catch (JSONException e) {
            // Any JSON failure aborts the whole list, and no partial result is returned.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
