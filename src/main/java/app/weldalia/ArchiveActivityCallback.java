package app.weldalia;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.raldalia.hydro.weldaLiaTracker.WeldaLiaTrackerActivity;

import java.util.Date;

/**
 * Keeps the activity for the chart selection: the selected point becomes the entry the step
 * buttons move from, and its gravity, temperature and date are shown in the last-value texts.
 */
public final class ArchiveActivityCallback implements OnChartValueSelectedListener {
    public final WeldaLiaTrackerActivity activity;

    public ArchiveActivityCallback(WeldaLiaTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueSelected(Entry entry, Highlight highlight) {
        WeldaLiaViewModel viewModel = activity.viewModel;
        // Both series share their x values, so the index found in the gravity points also
        // indexes the temperature points.
        int index = -1;
        for (int i = 0; i < viewModel.points.size(); i++) {
            if (((Entry) viewModel.points.get(i)).getX() == entry.getX()) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        activity.selectedEntry = index;
        String tempUnit = viewModel.celsius ? "\u00b0C" : "\u00b0F";
        activity.binding.lastGravityText.setText(activity.gravityFormat.format(((Entry) viewModel.points.get(index)).getY()));
        activity.binding.lastTemperatureText.setText(((Entry) viewModel.temperaturePoints.get(index)).getY() + tempUnit);
        long seconds = viewModel.selectedBrew.brewReferenceTime + (long) entry.getX();
        activity.binding.dateText.setText(activity.dateTimeFormat.format(new Date(seconds * 1000L)));
    }

    @Override
    public final void onNothingSelected() {
        activity.selectedEntry = -1;
    }
}
