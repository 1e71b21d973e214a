/*
 * A marker view for a line chart. On each selection, refreshContent fills three text views: the
 * date from baseTime plus the entry's x value in seconds, the gravity from the first data set, and
 * the temperature from the second. It then re-measures itself, and draw paints it at the touch
 * point, shifted to stay inside the chart. The chart is held weakly through setChartView. Until it
 * is set, only the date is filled, and clamping to the right and bottom edges is skipped. The
 * fields dateFormat, date and drawOffset are reused across calls.
 */
package app.bellevio.ui;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.raldalia.hydro.R;
import com.raldalia.hydro.belleVio.BelleVioActivity;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ChartMarkerView extends RelativeLayout implements IMarker {

    /**
     * Base time in seconds.  It is added to an entry's x value to get the
     * actual date and time of the measurement.
     */
    public final long baseTime;

    /**
     * Weekday, month-day and 24-hour time in the device's default locale.
     */
    public final SimpleDateFormat dateFormat;

    /**
     * Reset for each refreshed entry, so no Date is created per selection.
     */
    public final Date date;

    public TextView tempText;

    public TextView gravText;

    public TextView dateText;

    /**
     * Added to the touch point before clamping; setOffset never leaves it null, so draw reads it
     * unchecked.
     */
    public MPPointF offset;

    /**
     * Weak, so the marker does not keep the chart alive; null until setChartView is called.
     */
    public WeakReference<LineChart> chartViewRef;

    /**
     * Holds the clamped offset of the current draw call, so clamping never changes offset itself.
     */
    public final MPPointF drawOffset = new MPPointF();

    /**
     * UK symbols fix the decimal separator to a point; with three decimals, 1.0456 shows as
     * "1.046".
     */
    public final DecimalFormat gravFormat = new DecimalFormat("0.000",
            new DecimalFormatSymbols(Locale.UK));

    public ChartMarkerView(final BelleVioActivity applicationContext,
                           final long baseTime) {
        super(applicationContext);
        this.offset = new MPPointF();

        // Must run before refreshContent, since it is the only place the three text views are
        // looked up.
        setupLayoutResource(R.layout.chart_marker_view);
        this.baseTime = baseTime;

        dateFormat = new SimpleDateFormat("EEE MM-dd HH:mm",
                Locale.getDefault());
        date = new Date();
    }

    private void setupLayoutResource(final int layoutResource) {

        // Inflating with this view as root attaches the layout as children of the marker, so the
        // findViewById calls below find them.
        View inflated = LayoutInflater.from(getContext())
                .inflate(layoutResource, this);

        inflated.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Unspecified specs let the content take its natural size, so getWidth and getHeight are
        // set before the first refresh.
        inflated.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());

        dateText = findViewById(R.id.text_marker_view_date);
        tempText = findViewById(R.id.text_marker_view_temp);
        gravText = findViewById(R.id.text_marker_view_grav);
    }

    /** Draws the marker at the given position, kept inside the chart's bounds. */
    @Override
    public void draw(final Canvas canvas, final float posX, final float posY) {
        MPPointF offset = getOffset();
        drawOffset.x = offset.x;
        drawOffset.y = offset.y;
        View chartView = getChartView();

        float width = getWidth();
        float height = getHeight();

        // For example, posX 10 with offset.x -30 gives drawOffset.x -10, so the marker starts at x
        // 0. With chart width 500, posX 480 and marker width 60, drawOffset.x becomes -40, and the
        // marker spans 440 to 500.
        if (posX + drawOffset.x < 0) {
            drawOffset.x = -posX;
        } else if (chartView != null && posX + width + drawOffset.x > chartView.getWidth()) {
            drawOffset.x = chartView.getWidth() - posX - width;
        }

        // The same clamping runs vertically; the top and left checks apply even when no chart is
        // set.
        if (posY + drawOffset.y < 0) {
            drawOffset.y = -posY;
        } else if (chartView != null && posY + height + drawOffset.y > chartView.getHeight()) {
            drawOffset.y = chartView.getHeight() - posY - height;
        }

        // Saving and restoring around the translate leaves the chart's canvas untranslated for
        // whatever it draws next.
        int saveId = canvas.save();

        canvas.translate(posX + drawOffset.x, posY + drawOffset.y);

        draw(canvas);

        canvas.restoreToCount(saveId);
    }

    /** Shows the date, gravity and temperature for the selected entry. */
    @Override
    public void refreshContent(final Entry entry, final Highlight highlight) {
        // The cast drops fractions: x 3600.7 becomes 3600, so the date is baseTime plus 3600
        // seconds, then multiplied by 1000 for milliseconds.
        int duration = (int) entry.getX();
        long seconds = duration + baseTime;
        String dateString = "xx";
        try {
            date.setTime(seconds * 1000);
            dateString = dateFormat.format(date);
        } catch (Exception e) {
            // the placeholder text is shown instead
        }
        dateText.setText(dateString);

        if (getChartView() != null) {
            // The reference is read again and rechecked below, since it can be cleared between the
            // two reads.
            LineChart lineChart = chartViewRef.get();

            if (lineChart != null) {
                LineData chartData = lineChart.getData();

                // only when the chart has entries
                if (chartData != null && chartData.getEntryCount() > 0) {
                    LineData lineData = lineChart.getData();

                    if (lineData != null) {
                        List<?> sets = lineData.getDataSets();
                        // Requires at least two data sets, with gravity at index 0 and temperature
                        // at 1, each holding an entry at this x.
                        LineDataSet gravLineDataSet = (LineDataSet) sets.get(0);
                        LineDataSet tempLineDataSet = (LineDataSet) sets.get(1);

                        float gravity = ((Entry) gravLineDataSet
                                .getEntriesForXValue(entry.getX()).get(0)).getY();
                        String strGrav = gravFormat.format(gravity);

                        float temperature = ((Entry) tempLineDataSet
                                .getEntriesForXValue(entry.getX()).get(0)).getY();
                        // Uses Float.toString, so 21.5 shows as "21.5 °C" with no fixed decimal
                        // count.
                        String strTemperature = Float.toString(temperature) + " °C";

                        gravText.setText(strGrav);
                        tempText.setText(strTemperature);
                    }
                }
            }
        }

        // The new text may change the size; draw relies on getWidth and getHeight to keep the
        // marker inside the chart.
        measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public LineChart getChartView() {
        return chartViewRef == null ? null : chartViewRef.get();
    }

    public MPPointF getOffset() {
        return offset;
    }


    public void setChartView(LineChart chart) {
        this.chartViewRef = new WeakReference<>(chart);
    }

    public void setOffset(MPPointF offset) {
        this.offset = offset;
        if (this.offset == null) {
            // A null offset becomes a zero offset, so the marker sits exactly at the touch point.
            this.offset = new MPPointF();
        }
    }
}
