package app.weldalia;

import android.content.Intent;
import android.view.View;

import com.raldalia.hydro.R;
import com.raldalia.hydro.weldaLiaTracker.WeldaLiaTrackerActivity;
import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.binding.WeldaLiaTrackerBinding;

import java.util.List;

/**
 * One listener serves several views, and action picks what a click does. 0 closes the screen, 1
 * opens the brew list, 2 shows the chart-visibility sheet, and any other value asks to confirm
 * deletion.
 */
public final class ArchiveClickListener implements View.OnClickListener {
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
                if (viewModel == null) {
                    ba.i_2.M0("viewModel");
                    throw null;
                }
                // With no loaded points there is nothing to list yet, so the user gets a wait
                // message and no screen opens.
                if (viewModel.points.isEmpty()) {
                    f5.m_2.g(activity, view, activity.getString(R.string.bottomsheet_rssi_bat_wait_data), -1).h();
                } else {
                    Intent intent = new Intent(view.getContext(), MidaTiaActivity.class);
                    WeldaLiaViewModel viewModel2 = activity.viewModel;
                    if (viewModel2 == null) {
                        ba.i_2.M0("viewModel");
                        throw null;
                    }
                    // The brew list gets the view model's brewId as "id". That value stays -1
                    // until a brew is set.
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
                    f5.m_2.g(activity, view, activity.getString(R.string.bottomsheet_rssi_bat_wait_data), -1).h();
                } else {
                    WeldaLiaTrackerBinding binding = activity.binding;
                    if (binding == null) {
                        ba.i_2.M0("binding");
                        throw null;
                    }
                    d2.f_2 lineData = binding.chart.getLineData();
                    if (lineData != null) {
                        List dataSets = lineData.i;
                        // The first list entry is taken as the gravity set and the second as
                        // temperature. A list with fewer than two entries throws
                        // IndexOutOfBoundsException.
                        d2.g_2 gravitySet = (d2.g_2) dataSets.get(0);
                        d2.g_2 temperatureSet = (d2.g_2) dataSets.get(1);
                        p4.f_2 bottomSheet = new p4.f_2(activity);
                        View sheetView = activity.getLayoutInflater().inflate(R.layout.bottomsheet_visibility_chart, null);
                        SwitchMaterial gravitySwitch = (SwitchMaterial) sheetView.findViewById(R.id.switch_chart_gravity);
                        SwitchMaterial temperatureSwitch = (SwitchMaterial) sheetView.findViewById(R.id.switch_chart_temp);
                        // Each switch starts checked when its set's n flag is false.
                        // ChartVisibilityListener writes the inverse back, so the switch and the
                        // flag stay opposite.
                        gravitySwitch.setChecked(!gravitySet.n);
                        temperatureSwitch.setChecked(!temperatureSet.n);
                        gravitySwitch.setOnCheckedChangeListener(new ChartVisibilityListener(gravitySet, lineData, activity, 0));
                        temperatureSwitch.setOnCheckedChangeListener(new ChartVisibilityListener(temperatureSet, lineData, activity, 1));
                        bottomSheet.setContentView(sheetView);
                        bottomSheet.show();
                    }
                }
                return;
            }
            default: {
                e.m_2 builder = new e.m_2(view.getContext());
                builder.h(R.string.dialog_delete);
                builder.d(R.string.dialog_description_delete);
                // Only the positive button does any work, because the DismissClickListener click
                // is empty.
                builder.g(R.string.dialog_delete, new ConfirmClickListener(0, activity));
                builder.f(new DismissClickListener(0));
                builder.i();
                return;
            }
        }
    }
}
