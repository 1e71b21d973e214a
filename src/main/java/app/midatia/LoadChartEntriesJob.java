/*
 * Loads a full set of readings from a BrewData JSON array. The parsed list replaces tempList, and
 * each raw reading gets a converted display copy appended to fullList and, when it has a comment,
 * to filteredList. a rebuilds the job with a new continuation, and g runs a and then o. o always
 * returns fullList, whatever filterActive holds.
 */
package app.midatia;

import app.webhook.GravityCalibration;
import brew.BrewData;
import brew.BrewMetrics;
import com.raldalia.hydro.midaTiaActivity.ChartEntriesReadingsType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;

public final class LoadChartEntriesJob extends u9.h_2 implements aa.p_2 {
    public final BrewData source;
    public final MidaTiaViewModel viewModel;

    public LoadChartEntriesJob(BrewData brewData, MidaTiaViewModel midaTiaViewModel, s9.d_2 continuation) {
        super(2, continuation);
        this.source = brewData;
        this.viewModel = midaTiaViewModel;
    }

    @Override
    public final s9.d_2 a(Object scope, s9.d_2 continuation) {
        return new LoadChartEntriesJob(this.source, this.viewModel, continuation);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((LoadChartEntriesJob) a(scope, (s9.d_2) completion)).o(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object o(Object result) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ba.i_2.L0(result);
        BrewData brewData = this.source;
        // An empty array string leaves every list untouched and returns the current fullList.
        if (brewData.brewArrayData.length() > 0) {
            Double parseDouble = kotlin.text.StringsKt.toDoubleOrNull(brewData.brewCalibTemp);
            MidaTiaViewModel midaTiaViewModel = this.viewModel;
            double doubleValue = parseDouble != null ? parseDouble.doubleValue() : 0.0d;
            TypeToken readingsType = new ChartEntriesReadingsType();
            Object fromJson = new Gson().fromJson(brewData.brewArrayData, readingsType.getType());
            ba.i_2.v("fromJson(...)", fromJson);
            // tempList is replaced outright, but fullList and filteredList are only appended to.
            // They must be empty beforehand, or they gain duplicates and fullList stops matching
            // tempList index for index, which the add, remove and undo jobs rely on.
            midaTiaViewModel.tempList = (ArrayList) fromJson;
            if (!midaTiaViewModel.tempList.isEmpty()) {
                Iterator it = midaTiaViewModel.tempList.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    ba.i_2.v("next(...)", next);
                    BrewMetrics brewMetrics = (BrewMetrics) next;
                    BrewMetrics chartEntry = new BrewMetrics(0L, 0.0d, 0.0d, null);
                    // The conversion matches the import job: timestamp times 1000, temperature
                    // plus the offset rounded to one decimal half up (19.94 + 0.0 gives 19.9), and
                    // gravity through calibration.toGravity.
                    chartEntry.timestamp = brewMetrics.timestamp * 1000;
                    chartEntry.temperature = BigDecimal.valueOf(brewMetrics.temperature + doubleValue).setScale(1, RoundingMode.HALF_UP).doubleValue();
                    chartEntry.gravity = midaTiaViewModel.calibration.toGravity(brewMetrics.gravity);
                    String comment = brewMetrics.comment;
                    // Null and empty comments are both skipped, so unlabelled readings stay out of
                    // filteredList.
                    if (!(comment == null || comment.length() == 0)) {
                        chartEntry.setLabel(brewMetrics.comment);
                        midaTiaViewModel.filteredList.add(chartEntry);
                    }
                    Double d = brewMetrics.scaledTemperature;
                    if (d != null) {
                        chartEntry.scaledTemperature = new Double(GravityCalibration.batteryVolts(d.doubleValue()));
                    }
                    midaTiaViewModel.fullList.add(chartEntry);
                }
            }
        }
        return this.viewModel.fullList;
    }
}
