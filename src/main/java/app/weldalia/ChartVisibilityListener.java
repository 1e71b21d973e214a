/*
 * Applies a visibility switch from the chart bottom sheet to one line data set and redraws the
 * chart. Both modes run identical code; ArchiveClickListener passes 0 for the gravity switch and 1
 * for the temperature switch.
 */
package app.weldalia;

import android.widget.CompoundButton;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.raldalia.hydro.weldaLiaTracker.WeldaLiaTrackerActivity;

import app.binding.WeldaLiaTrackerBinding;

public final class ChartVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final LineDataSet dataSet;
    public final LineData lineData;
    public final WeldaLiaTrackerActivity activity;

    public ChartVisibilityListener(LineDataSet dataSet, LineData lineData, WeldaLiaTrackerActivity activity,
                             int i) {
        this.mode = i;
        this.dataSet = dataSet;
        this.lineData = lineData;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (mode) {
            case 0: {
                // The switch state is inverted: checked hides the set and unchecked shows it,
                // matching how ArchiveClickListener set the switch's initial state.
                dataSet.setVisible(!z);
                // Refreshes the data first, then tells the chart its data changed, and only then
                // calls invalidate, so the redraw uses the updated state.
                lineData.notifyDataChanged();
                WeldaLiaTrackerBinding binding = activity.binding;
                if (binding == null) {
                    ba.i_2.M0("binding");
                    throw null;
                }
                binding.chart.notifyDataSetChanged();
                WeldaLiaTrackerBinding binding1 = activity.binding;
                if (binding1 == null) {
                    ba.i_2.M0("binding");
                    throw null;
                }
                binding1.chart.invalidate();
                return;
            }
            // Same steps as mode 0; any mode other than 0 lands here.
            default: {
                dataSet.setVisible(!z);
                lineData.notifyDataChanged();
                WeldaLiaTrackerBinding binding = activity.binding;
                if (binding == null) {
                    ba.i_2.M0("binding");
                    throw null;
                }
                binding.chart.notifyDataSetChanged();
                WeldaLiaTrackerBinding binding1 = activity.binding;
                if (binding1 == null) {
                    ba.i_2.M0("binding");
                    throw null;
                }
                binding1.chart.invalidate();
                return;
            }
        }
    }
}
