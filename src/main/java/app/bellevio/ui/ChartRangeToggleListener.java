/*
 * Turns the checked button of the chart range toggle group into a range index of 0, 1 or 2 and
 * saves it in the view model's chartRange. When the chart is ready, it then launches a coroutine
 * on the activity's scope that runs refreshActivity. Nothing is stored or refreshed unless the
 * chosen range differs from the stored one.
 */
package app.bellevio.ui;

import android.util.Log;

import com.raldalia.hydro.R;
import com.raldalia.hydro.belleVio.BelleVioActivity;
import com.google.android.material.button.MaterialButtonToggleGroup;

import kotlinsupport.KotlinRuntime;
import ui.BelleVioViewModel;

public final class ChartRangeToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final BelleVioActivity activity;

    public ChartRangeToggleListener(BelleVioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup toggleGroup, int checkedId, boolean isChecked) {
        final BelleVioActivity activity = this.activity;

        Log.i("toggle", "enter");
        // The group also calls back when a button is unchecked, and those calls are ignored, so
        // moving between buttons is handled once.
        if (isChecked) {
            Log.i("toggle", "checked");

            // Maps the checked button to the chart range index.
            final int range = (checkedId == R.id.button_all_data ? 0 :
                (checkedId == R.id.button_week_data ? 1 :
                (checkedId == R.id.button_hour_data ? 2 : -1))
            );

            final BelleVioViewModel viewModel = activity.viewModel;
            // Checking the current range again does nothing; for example, with 1 stored, checking
            // the week button changes nothing. An unknown id gives -1, which is stored like any
            // other range.
            if (range != viewModel.chartRange) {
                viewModel.chartRange = range;
                Log.i("ID chart", String.valueOf(range));

                // The range is stored even when the chart is not ready, but in that case no
                // refresh is launched here.
                if (activity.chartReady) {
                    KotlinRuntime.launch(activity.scope, null, (kotlin.jvm.functions.Function2) (s, c) -> RefreshActivityCoroutineKt.refreshActivity(activity, (kotlin.coroutines.Continuation) c), 3);
                }
            }
        }
    }
}
