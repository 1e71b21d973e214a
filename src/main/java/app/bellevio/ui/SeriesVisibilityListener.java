/*
 * Applies a switch from the chart visibility sheet to one line series: checking it hides the
 * series and unchecking it shows the series again. The chart is then told its data changed and is
 * redrawn. The index only chooses between two branches that perform the same steps, one named for
 * gravity and one for temperature.
 */
package app.bellevio.ui;

import android.widget.CompoundButton;

import com.raldalia.hydro.belleVio.BelleVioActivity;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public final class SeriesVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 0 takes the gravity branch, and any other value takes the default branch.
     */
    public final int index;
    public final LineDataSet series;
    public final LineData lineData;
    public final BelleVioActivity activity;

    public SeriesVisibilityListener(LineDataSet series, LineData lineData, BelleVioActivity activity, int index) {
        this.index = index;
        this.series = series;
        this.lineData = lineData;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (index) {
            case 0 -> {
                final LineData lineData = this.lineData;
                final LineDataSet gravityDataSet = this.series;
                final BelleVioActivity activity = this.activity;

                // A checked switch hides the series, matching the inverted setChecked in
                // BelleVioClickListener.
                gravityDataSet.setVisible(!isChecked);

                // Order matters here: the line data recomputes its values first, then the chart
                // recalculates from them, and invalidate then requests the redraw that puts the
                // change on screen.
                lineData.notifyDataChanged();

                activity.binding
                    .trackerChart
                    .notifyDataSetChanged();
                activity.binding
                    .trackerChart
                    .invalidate();
            }
            default -> {
                final LineData lineData = this.lineData;
                final LineDataSet temperatureDataSet = this.series;
                final BelleVioActivity activity = this.activity;

                // This branch uses the same inversion as the gravity branch, so a checked switch
                // means hidden here too.
                temperatureDataSet.setVisible(!isChecked);

                lineData.notifyDataChanged();

                activity.binding
                    .trackerChart
                    .notifyDataSetChanged();
                activity.binding
                    .trackerChart
                    .invalidate();
            }
        }
    }
}
