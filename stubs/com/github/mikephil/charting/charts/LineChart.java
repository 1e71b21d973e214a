// Stand-in for MPAndroidChart's LineChart (not served), written from this app's callers. It
// inflates from layouts and draws its data plainly: the lines of the visible data sets, the axes
// as simple lines and labels, the legend, and the highlighted point with its marker. A drag across
// the chart highlights the nearest point of the first visible data set. No zoom or scroll.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Extends View directly, with no zoom, pan or animation and no drawing of the chart description,
 * unlike the library's chart, which builds on its bar-line chart base; onDraw recomputes the
 * ranges and layout each time and stores the content area and x range that pixelX, pixelY and
 * touch highlighting read afterwards.
 */
public class LineChart extends View {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private IMarker marker;
    private Highlight highlight;
    private OnChartValueSelectedListener selectionListener;
    private OnChartGestureListener gestureListener;
    private boolean drawBorders;
    private boolean drawGridBackground;
    private boolean highlightPerTapEnabled = true;
    private float extraBottomOffset;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    // Content area and x range of the last draw, used to map touches back to points.
    private float contentLeft, contentTop, contentRight, contentBottom, xMin, xMax;
    private float downX;
    private boolean dragging;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() { return data; }
    public LineData getLineData() { return data; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    /**
     * The description object is kept but never drawn, whereas the library draws its text in a
     * corner of the chart by default.
     */
    public Description getDescription() { return description; }
    public void setMarker(IMarker marker) { this.marker = marker; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTapEnabled = enabled; }
    /** Offset in dp. */
    public void setExtraBottomOffset(float offset) { extraBottomOffset = Utils.convertDpToPixel(offset); }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }
    public void setOnChartGestureListener(OnChartGestureListener l) { gestureListener = l; }

    /** Ranges are worked out on each draw, so there is nothing to recompute here. */
    public void notifyDataSetChanged() {
    }

    /** There is no zoom or pan in this stand-in: the whole data always fits. */
    public void fitScreen() {
        invalidate();
    }

    public void highlightValue(float x, float y, int dataSetIndex) {
        highlightValue(x, y, dataSetIndex, true);
    }

    /** Highlights the entry of the data set at (x, y), or clears the highlight if there is none. */
    public void highlightValue(float x, float y, int dataSetIndex, boolean callListener) {
        Highlight h = new Highlight(x, y, dataSetIndex);
        Entry e = entryFor(h);
        highlight = e == null ? null : h;
        if (callListener && selectionListener != null) {
            if (e == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(e, h);
        }
        invalidate();
    }

    private Entry entryFor(Highlight h) {
        if (h == null || data == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= data.getDataSetCount()) {
            return null;
        }
        for (Entry e : data.getDataSets().get(h.getDataSetIndex()).getEntriesForXValue(h.getX())) {
            if (Float.isNaN(h.getY()) || e.getY() == h.getY()) return e;
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = Utils.convertDpToPixel(1f);
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setTextSize(12f * dp);
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        List<LineDataSet> sets = data.getDataSets();
        // The x range comes only from the data: bounds set on the x axis through setAxisMinimum or
        // setAxisMaximum are ignored here, while the library honors them.
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (LineDataSet set : sets) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
            }
        }
        if (xMax <= xMin) xMax = xMin + 1f;
        float[] left = yRange(axisLeft, sets);
        float[] right = yRange(axisRight, sets);

        // Content area: room for the y labels at the sides, the x labels and the legend below.
        contentLeft = getPaddingLeft() + (left != null && axisLeft.isEnabled() ? labelWidth(axisLeft, left) + 4f * dp : 8f * dp);
        contentRight = getWidth() - getPaddingRight() - (right != null && axisRight.isEnabled() ? labelWidth(axisRight, right) + 4f * dp : 8f * dp);
        contentTop = getPaddingTop() + 8f * dp;
        contentBottom = getHeight() - getPaddingBottom() - extraBottomOffset - 4f * dp;
        if (legend.isEnabled()) contentBottom -= legend.getTextSize() + 8f * dp;
        float xLabelHeight = xAxis.isEnabled() ? xAxis.getTextSize() + 6f * dp : 0f;
        if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) contentBottom -= xLabelHeight;
        else contentTop += xLabelHeight;
        if (contentRight <= contentLeft || contentBottom <= contentTop) return;

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(contentLeft, contentTop, contentRight, contentBottom, paint);
        }
        drawYAxis(canvas, axisLeft, left, contentLeft, dp);
        drawYAxis(canvas, axisRight, right, contentRight, dp);
        drawXAxis(canvas, dp);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp);
            paint.setColor(Color.BLACK);
            canvas.drawRect(contentLeft, contentTop, contentRight, contentBottom, paint);
        }

        for (LineDataSet set : sets) {
            float[] range = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(canvas, set, range, dp);
        }

        Entry entry = entryFor(highlight);
        if (entry != null) {
            LineDataSet set = sets.get(highlight.getDataSetIndex());
            float[] range = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
            float px = pixelX(entry.getX());
            float py = pixelY(entry.getY(), range);
            if (set.isVisible()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp);
                paint.setColor(set.getHighLightColor());
                if (set.isVerticalHighlightIndicatorEnabled()) canvas.drawLine(px, contentTop, px, contentBottom, paint);
                if (set.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(contentLeft, py, contentRight, py, paint);
                if (marker != null) {
                    marker.refreshContent(entry, highlight);
                    marker.draw(canvas, px, py);
                }
            }
        }
        if (legend.isEnabled()) drawLegend(canvas, sets, dp);
    }

    // The y range of one axis: the custom bounds where set, else the data of its sets plus 10%.
    private float[] yRange(YAxis axis, List<LineDataSet> sets) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : sets) {
            if (set.getAxisDependency() != axis.getAxisDependency()) continue;
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        }
        if (min > max) return null;
        float space = max > min ? (max - min) * 0.1f : 1f;
        min = axis.isAxisMinCustom() ? axis.getAxisMinimum() : min - space;
        max = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : max + space;
        if (max <= min) max = min + 1f;
        return new float[] {min, max};
    }

    private float pixelX(float x) {
        return contentLeft + (x - xMin) / (xMax - xMin) * (contentRight - contentLeft);
    }

    private float pixelY(float y, float[] range) {
        return contentBottom - (y - range[0]) / (range[1] - range[0]) * (contentBottom - contentTop);
    }

    private String label(AxisBase axis, float value, float step) {
        if (axis.getValueFormatter() != null) return axis.getValueFormatter().getFormattedValue(value);
        if (Float.isNaN(value) || Float.isInfinite(value)) return String.valueOf(value);
        int decimals = step <= 0f || Float.isNaN(step) ? 1 : Math.max(0, (int) Math.ceil(-Math.log10(step)));
        return new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    private float labelWidth(YAxis axis, float[] range) {
        textPaint.setTextSize(axis.getTextSize());
        float step = (range[1] - range[0]) / (axis.getLabelCount() - 1);
        return Math.max(textPaint.measureText(label(axis, range[0], step)), textPaint.measureText(label(axis, range[1], step)));
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, float lineX, float dp) {
        if (range == null || !axis.isEnabled()) return;
        boolean isLeft = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp);
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(lineX, contentTop, lineX, contentBottom, paint);
        }
        textPaint.setTextSize(axis.getTextSize());
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        int count = axis.getLabelCount();
        // Labels sit at even fractions of the exact range, so 0 to 10 with 6 labels gives 0, 2, 4,
        // 6, 8, 10, but 0 to 7 gives steps of 1.4; the library instead rounds the interval to a
        // tidy number.
        float step = (range[1] - range[0]) / (count - 1);
        for (int i = 0; i < count; i++) {
            float value = range[0] + i * step;
            float y = pixelY(value, range);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(contentLeft, y, contentRight, y, paint);
            }
            canvas.drawText(label(axis, value, step), isLeft ? lineX - 2f * dp : lineX + 2f * dp, y + axis.getTextSize() / 3f, textPaint);
        }
    }

    private void drawXAxis(Canvas canvas, float dp) {
        if (!xAxis.isEnabled()) return;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? contentBottom : contentTop;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp);
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(contentLeft, lineY, contentRight, lineY, paint);
        }
        textPaint.setTextSize(xAxis.getTextSize());
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // As on the y axis, the step is not rounded to a tidy value; granularity only raises it,
        // so labels start at xMin and may stop short of xMax.
        float step = (xMax - xMin) / (xAxis.getLabelCount() - 1);
        if (xAxis.isGranularityEnabled()) step = Math.max(step, xAxis.getGranularity());
        for (float value = xMin; value <= xMax + step / 1000f; value += step) {
            float x = pixelX(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, contentTop, x, contentBottom, paint);
            }
            float textY = bottom ? lineY + xAxis.getTextSize() + 2f * dp : lineY - 4f * dp;
            canvas.drawText(label(xAxis, value, step), x, textY, textPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float[] range, float dp) {
        List<Entry> entries = set.getValues();
        path.reset();
        float prevX = 0f, prevY = 0f;
        for (int i = 0; i < entries.size(); i++) {
            float x = pixelX(entries.get(i).getX());
            float y = pixelY(entries.get(i).getY(), range);
            if (i == 0) path.moveTo(x, y);
            else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float midX = (prevX + x) / 2f;
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else path.lineTo(x, y);
            prevX = x;
            prevY = y;
        }
        canvas.save();
        canvas.clipRect(contentLeft, contentTop, contentRight, contentBottom);
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(prevX, contentBottom);
            fill.lineTo(pixelX(entries.get(0).getX()), contentBottom);
            fill.close();
            canvas.save();
            canvas.clipPath(fill);
            if (set.getFillDrawable() != null) {
                set.getFillDrawable().setBounds((int) contentLeft, (int) contentTop, (int) contentRight, (int) contentBottom);
                set.getFillDrawable().draw(canvas);
            } else {
                // Without a fill drawable the area takes the line color at alpha 85, while the
                // library uses the set's own fill color and fill alpha.
                canvas.drawColor(Color.argb(85, Color.red(set.getColor()), Color.green(set.getColor()), Color.blue(set.getColor())));
            }
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * dp);
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        if (set.isDrawCirclesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            // Circles are plain discs of a fixed 4 dp radius in the line color, with no hole,
            // whereas the library draws them with the set's own radius and circle color and a hole
            // by default.
            for (Entry e : entries) canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY(), range), 4f * dp, paint);
        }
        canvas.restore();
    }

    private void drawLegend(Canvas canvas, List<LineDataSet> sets, float dp) {
        textPaint.setTextSize(legend.getTextSize());
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float x = getPaddingLeft() + 8f * dp;
        float centerY = getHeight() - getPaddingBottom() - 4f * dp - legend.getTextSize() / 2f;
        float formSize = legend.getFormSize() * dp;
        for (LineDataSet set : sets) {
            paint.setColor(set.getColor());
            if (legend.getForm() == Legend.LegendForm.LINE) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3f * dp);
                canvas.drawLine(x, centerY, x + formSize, centerY, paint);
            } else {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, paint);
            }
            x += formSize + legend.getFormToTextSpace() * dp;
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, centerY + legend.getTextSize() / 3f, textPaint);
            x += textPaint.measureText(label) + legend.getXEntrySpace() * dp;
        }
    }

    // A drag highlights the point of the first visible data set nearest the finger; a tap does
    // the same only while per-tap highlighting is on.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getEntryCount() == 0) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) dragging = true;
                if (dragging) highlightNearest(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && highlightPerTapEnabled) highlightNearest(event.getX());
                if (!dragging) performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void highlightNearest(float touchX) {
        // Only the first visible set is searched, and only by x distance, whereas the library's
        // highlighter weighs the touch position against the points of every data set.
        List<LineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = sets.get(i);
            if (!set.isVisible() || set.getEntryCount() == 0) continue;
            Entry nearest = null;
            for (Entry e : set.getValues()) {
                if (nearest == null || Math.abs(pixelX(e.getX()) - touchX) < Math.abs(pixelX(nearest.getX()) - touchX)) nearest = e;
            }
            if (highlight == null || highlight.getDataSetIndex() != i || highlight.getX() != nearest.getX() || highlight.getY() != nearest.getY()) {
                highlightValue(nearest.getX(), nearest.getY(), i, true);
            }
            return;
        }
    }
}
