/*
 * Reports whether the stored history in brewArrayData holds a different number of readings than
 * pressurePoints in memory. It returns FALSE when the text is empty, the parsed list is empty, or
 * the counts are equal, and TRUE only when both lists have entries and their sizes differ; for
 * example, 120 stored against 118 in memory gives TRUE. Only sizes are compared, not contents.
 */
package app.bellevio.ui;

import android.util.Log;

import com.raldalia.hydro.belleVio.SizeCheckReadingsType;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import brew.BrewData;
import continuation.ContinuationRef;
import coroutine.SuspendBlock;
import functions.BinaryFunction;
import runtime.RuntimeUtils;
import unit.UnitValue;
import ui.BelleVioViewModel;

public final class SizeChangeChecker extends SuspendBlock implements BinaryFunction {
    public final BrewData brew;
    public final BelleVioViewModel viewModel;

    public SizeChangeChecker(BrewData brewData, BelleVioViewModel belleVioViewModel, ContinuationRef continuation) {
        super(2, continuation);
        this.brew = brewData;
        this.viewModel = belleVioViewModel;
    }

    @Override
    public final ContinuationRef create(Object value, ContinuationRef continuation) {
        return new SizeChangeChecker(this.brew, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SizeChangeChecker) create(scope, (ContinuationRef) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Log.i("checkSize", "Enter");
        String str = this.brew.brewArrayData;
        if (!(str.length() > 0)) {
            return Boolean.FALSE;
        }
        Type type = new SizeCheckReadingsType().getType();
        Gson gson = new Gson();
        // The parsed list is used only for its size, so its entries are never read.
        ArrayList arrayList = (ArrayList) gson.fromJson(str, type);
        Log.i("checkSize", "strarray not empty");
        RuntimeUtils.checkNotNull(arrayList);
        if (arrayList.isEmpty()) {
            return Boolean.FALSE;
        }
        Log.i("checkSize", "list not empty");
        // Equal sizes mean FALSE even if the entries themselves differ.
        if (this.viewModel.pressurePoints.size() == arrayList.size()) {
            return Boolean.FALSE;
        }
        Log.i("checkSize", "True");
        return Boolean.TRUE;
    }
}
