/*
 * Appends readings from a BrewData JSON array that are newer than the last reading already in
 * tempList. Gson parses the array, and a backward scan finds the stored last timestamp in it. Each
 * reading after that point is added raw to tempList and as a converted display copy to fullList;
 * copies that carry a comment also go to filteredList. a rebuilds the job with a new continuation,
 * and g runs a and then o. o returns filteredList when filterActive is set, otherwise fullList.
 */
package app.midatia;

import app.webhook.GravityCalibration;
import brew.BrewData;
import brew.BrewMetrics;
import com.raldalia.hydro.midaTiaActivity.NewEntriesReadingsType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public final class ImportEntriesJob extends u9.h_2 implements aa.p_2 {
    public final BrewData source;
    public final MidaTiaViewModel viewModel;

    public ImportEntriesJob(BrewData brewData, MidaTiaViewModel midaTiaViewModel, s9.d_2 continuation) {
        super(2, continuation);
        this.source = brewData;
        this.viewModel = midaTiaViewModel;
    }

    @Override
    public final s9.d_2 a(Object scope, s9.d_2 continuation) {
        return new ImportEntriesJob(this.source, this.viewModel, continuation);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((ImportEntriesJob) a(scope, (s9.d_2) completion)).o(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object o(Object result) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ba.i_2.L0(result);
        BrewData brewData = this.source;
        if (brewData.brewArrayData.length() > 0) {
            // The calibration temperature is added to each reading; text that does not parse as a
            // number gives 0.0, which leaves temperatures unshifted.
            Double parseDouble = kotlin.text.StringsKt.toDoubleOrNull(brewData.brewCalibTemp);
            MidaTiaViewModel midaTiaViewModel = this.viewModel;
            double doubleValue = parseDouble != null ? parseDouble.doubleValue() : 0.0d;
            TypeToken readingsType = new NewEntriesReadingsType();
            Object fromJson = new Gson().fromJson(brewData.brewArrayData, readingsType.getType());
            ba.i_2.v("fromJson(...)", fromJson);
            ArrayList arrayList = (ArrayList) fromJson;
            // Both last calls need non-empty lists, so tempList must already hold readings or last
            // throws NoSuchElementException. When the newest imported timestamp equals the newest
            // stored one, nothing is new and the lists are left alone.
            if (!arrayList.isEmpty() && ((BrewMetrics) kotlin.collections.CollectionsKt.last(midaTiaViewModel.tempList)).timestamp != ((BrewMetrics) kotlin.collections.CollectionsKt.last(arrayList)).timestamp) {
                // Find the position right after the last entry that is already stored
                int startIndex = -1;
                // For example, a stored last timestamp of 1200 and imported timestamps [1000,
                // 1100, 1200, 1300, 1400] fail at indexes 4 and 3 and match at 2. That gives
                // startIndex 3, so 1300 and 1400 are appended.
                int index = arrayList.size() - 1;
                if (index >= 0) {
                    while (true) {
                        int next = index - 1;
                        Object candidate = arrayList.get(index);
                        ba.i_2.v("get(...)", candidate);
                        if (((BrewMetrics) kotlin.collections.CollectionsKt.last(midaTiaViewModel.tempList)).timestamp != ((BrewMetrics) candidate).timestamp) {
                            if (next < 0) {
                                break;
                            }
                            index = next;
                        } else {
                            startIndex = index + 1;
                            break;
                        }
                    }
                }
                // No stored entry matches the newest one shown: there is no point to append from.
                if (startIndex != -1 && arrayList.size() > startIndex) {
                    do {
                        // The raw reading goes into tempList as parsed, so tempList and fullList
                        // grow together and keep matching indexes.
                        midaTiaViewModel.tempList.add(arrayList.get(startIndex));
                        BrewMetrics brewMetrics = new BrewMetrics(0L, 0.0d, 0.0d, null);
                        // The display copy gets the timestamp times 1000 and the shifted
                        // temperature, rounded to one decimal half up: 20.25 + 0.5 = 20.75 becomes
                        // 20.8.
                        brewMetrics.timestamp = ((BrewMetrics) arrayList.get(startIndex)).timestamp * 1000;
                        brewMetrics.temperature = BigDecimal.valueOf(((BrewMetrics) arrayList.get(startIndex)).temperature + doubleValue).setScale(1, RoundingMode.HALF_UP).doubleValue();
                        brewMetrics.gravity = midaTiaViewModel.calibration.toGravity(((BrewMetrics) arrayList.get(startIndex)).gravity);
                        // comment.length() is called without a null check, so every imported
                        // reading must carry a comment string. Labelled copies are appended to
                        // filteredList in import order.
                        if (((BrewMetrics) arrayList.get(startIndex)).comment.length() > 0) {
                            brewMetrics.setLabel(((BrewMetrics) arrayList.get(startIndex)).comment);
                            midaTiaViewModel.filteredList.add(brewMetrics);
                        }
                        Double d = ((BrewMetrics) arrayList.get(startIndex)).scaledTemperature;
                        // scaledTemperature is optional. When present, the copy gets
                        // GravityCalibration.batteryVolts of the raw value; otherwise the copy
                        // keeps what the constructor gave it.
                        if (d != null) {
                            brewMetrics.scaledTemperature = new Double(GravityCalibration.batteryVolts(d.doubleValue()));
                        }
                        midaTiaViewModel.fullList.add(brewMetrics);
                        startIndex++;
                    } while (arrayList.size() > startIndex);
                }
            }
        }
        MidaTiaViewModel midaTiaViewModel2 = this.viewModel;
        if (midaTiaViewModel2.filterActive) {
            return midaTiaViewModel2.filteredList;
        }
        return midaTiaViewModel2.fullList;
    }
}
