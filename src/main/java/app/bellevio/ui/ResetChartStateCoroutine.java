/*
 * Resets the chart's visible data from the full point lists and then narrows it by range.
 */
package app.bellevio.ui;

import continuation.ContinuationRef;
import coroutine.SuspendBlock;
import functions.BinaryFunction;
import ui.BelleVioViewModel;
import unit.UnitValue;

/**
 * Rebuilds the visible series from the full point lists, then applies the window chosen by
 * chartRange. Always returns TRUE.
 */
public final class ResetChartStateCoroutine extends SuspendBlock implements BinaryFunction {
    final BelleVioViewModel viewModel;

    public ResetChartStateCoroutine(BelleVioViewModel belleVioViewModel, ContinuationRef continuation) {
        super(2, continuation);
        this.viewModel = belleVioViewModel;
    }

    @Override
    public final ContinuationRef create(Object value, ContinuationRef continuation) {
        return new ResetChartStateCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetChartStateCoroutine) create(scope, (ContinuationRef) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        float f;
        // Both rates are zeroed first, so only the full-range branch sets them in this method.
        this.viewModel.maxRate = 0.0f;
        this.viewModel.minRate = 0.0f;
        this.viewModel.visiblePoints.clear();
        // The visible lists are emptied and refilled in place from pressurePoints and
        // temperaturePoints, so references to them stay valid.
        this.viewModel.visiblePoints.addAll(this.viewModel.pressurePoints);
        this.viewModel.visibleLabels.clear();
        this.viewModel.visibleLabels.addAll(this.viewModel.temperaturePoints);
        BelleVioViewModel belleVioViewModel = this.viewModel;
        // chartRange 0 keeps the full series, 1 selects a week and 2 a day; any other value
        // returns with the full lists and zero rates.
        int counter = belleVioViewModel.chartRange;
        if (counter != 0) {
            if (counter == 1) {
                // one week in milliseconds
                belleVioViewModel.updateVisibleWindow(604800000.0f);
                return Boolean.TRUE;
            }
            if (counter != 2) {
                return Boolean.TRUE;
            }
            // one day in milliseconds
            f = 86400000.0f;
        } else {
            BelleVioViewModel belleVioViewModel2 = this.viewModel;
            float f2 = belleVioViewModel2.maxScaled;
            float f3 = 1000;
            // The scaled extremes are divided by 1000, so maxScaled 2500 gives maxRate 2.5.
            belleVioViewModel2.maxRate = f2 / f3;
            belleVioViewModel2.minRate = belleVioViewModel2.minScaled / f3;
            return Boolean.TRUE;
        }
        belleVioViewModel.updateVisibleWindow(f);
        return Boolean.TRUE;
    }
}
