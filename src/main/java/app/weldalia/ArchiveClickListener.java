/*
 * Handles clicks on the tracker screen's buttons, choosing what to do from the action code fixed
 * at construction. Action 0 finishes the activity. Action 1 opens MidaTiaActivity for the current
 * brew. Action 2 shows a bottom sheet whose two switches toggle the chart's gravity and
 * temperature lines. Any other value opens a confirmation dialog whose positive button runs
 * ConfirmClickListener in mode 0. Actions 1 and 2 need at least one point in the view model;
 * otherwise they only show a short snackbar.
 */
package app.weldalia;

import android.content.Intent;
import android.view.View;

import com.raldalia.hydro.R;
import com.raldalia.hydro.weldaLiaTracker.WeldaLiaTrackerActivity;
import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.appcompat.app.AlertDialog;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import app.binding.WeldaLiaTrackerBinding;

import java.util.List;

public final class ArchiveClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Every value above 2 reaches the confirmation dialog, so 3 and
     * 99 behave alike.
     */
    public final int action;
    public final WeldaLiaTrackerActivity activity;

    public ArchiveClickListener(WeldaLiaTrackerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1: {
                WeldaLiaViewModel viewModel = activity.viewModel;
                // A null view model is not tolerated here: this branch ends in a throw instead of
                // returning.
                if (viewModel == null) {
                    ba.i_2.M0("viewModel");
                    throw null;
                }
                // An empty points list means nothing is loaded yet, so the user sees the
                // bottomsheet_rssi_bat_wait_data message instead of the next screen.
                if (viewModel.points.isEmpty()) {
                    Snackbar.make(view, activity.getString(R.string.bottomsheet_rssi_bat_wait_data), Snackbar.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(view.getContext(), MidaTiaActivity.class);
                    WeldaLiaViewModel viewModel2 = activity.viewModel;
                    if (viewModel2 == null) {
                        ba.i_2.M0("viewModel");
                        throw null;
                    }
                    // The receiving activity gets the brew id under the "id" key, and the view
                    // model's default of -1 is passed on unchanged.
                    intent.putExtra("id", viewModel2.brewId);
                    view.getContext().startActivity(intent);
                }
                return;
            }
            case 2: {
                WeldaLiaViewModel viewModel = activity.viewModel;
                if (viewModel == null) {
                    ba.i_2.M0("viewModel");
                    throw null;
                }
                if (viewModel.points.isEmpty()) {
                    Snackbar.make(view, activity.getString(R.string.bottomsheet_rssi_bat_wait_data), Snackbar.LENGTH_SHORT).show();
                } else {
                    WeldaLiaTrackerBinding binding = activity.binding;
                    if (binding == null) {
                        ba.i_2.M0("binding");
                        throw null;
                    }
                    LineData lineData = binding.chart.getLineData();
                    // When the chart has no line data, the click does nothing at all, not even a
                    // snackbar.
                    if (lineData != null) {
                        List dataSets = lineData.getDataSets();
                        // Treats the first data set as gravity and the second as temperature, so
                        // the chart must already hold at least two sets in that order.
                        LineDataSet gravitySet = (LineDataSet) dataSets.get(0);
                        LineDataSet temperatureSet = (LineDataSet) dataSets.get(1);
                        BottomSheetDialog bottomSheet = new BottomSheetDialog(activity);
                        View sheetView = activity.getLayoutInflater().inflate(R.layout.bottomsheet_visibility_chart, null);
                        SwitchMaterial gravitySwitch = (SwitchMaterial) sheetView.findViewById(R.id.switch_chart_gravity);
                        SwitchMaterial temperatureSwitch = (SwitchMaterial) sheetView.findViewById(R.id.switch_chart_temp);
                        // A checked switch means the line is hidden, so each switch starts as the
                        // inverse of its set's visibility; ChartVisibilityListener applies the
                        // same inversion on toggle.
                        gravitySwitch.setChecked(!gravitySet.isVisible());
                        temperatureSwitch.setChecked(!temperatureSet.isVisible());
                        gravitySwitch.setOnCheckedChangeListener(new ChartVisibilityListener(gravitySet, lineData, activity, 0));
                        temperatureSwitch.setOnCheckedChangeListener(new ChartVisibilityListener(temperatureSet, lineData, activity, 1));
                        bottomSheet.setContentView(sheetView);
                        bottomSheet.show();
                    }
                }
                return;
            }
            default: {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle(R.string.dialog_delete);
                builder.setMessage(R.string.dialog_description_delete);
                // Only the positive button acts: ConfirmClickListener mode 0 launches
                // WeldaLiaChartCoroutine for this activity, while DismissClickListener does
                // nothing on click.
                builder.setPositiveButton(R.string.dialog_delete, new ConfirmClickListener(0, activity));
                builder.setNegativeButton(R.string.dialog_cancel, new DismissClickListener(0));
                builder.show();
                return;
            }
        }
    }
}
