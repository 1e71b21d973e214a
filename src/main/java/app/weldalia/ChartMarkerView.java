/*
 * Draws a chart marker from an inflated layout, centered on the highlighted point. The constructor
 * inflates and sizes the layout once, refreshContent sizes it again before each highlight, and
 * draw then translates the canvas so the view's own draw renders around the point.
 */
package app.weldalia;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.raldalia.hydro.R;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public final class ChartMarkerView extends RelativeLayout implements IMarker {
    /**
     * Stays at (0, 0); getOffset returns it and draw copies it into drawOffset before centering.
     */
    public final MPPointF anchorOffset;
    /**
     * Reused by every draw call rather than allocated per frame.
     */
    public final MPPointF drawOffset;

    public ChartMarkerView(Context context) {
        super(context);
        this.anchorOffset = new MPPointF();
        this.drawOffset = new MPPointF();
        setupLayoutResource(R.layout.relative_chart_marker_archive);
    }

    private void setupLayoutResource(int i) {
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // the sizing below applies to the marker itself.
        View view = LayoutInflater.from(getContext()).inflate(i, this);
        view.setLayoutParams(new LayoutParams(-2, -2));
        // Size 0 with mode 0 is UNSPECIFIED, letting the content take its natural size, which
        // layout then fixes at the origin.
        view.measure(MeasureSpec.makeMeasureSpec(0, 0), MeasureSpec.makeMeasureSpec(0, 0));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Override
    public final void draw(Canvas canvas, float f, float f2) {
        MPPointF offset = getOffset();
        MPPointF drawOffset = this.drawOffset;
        drawOffset.x = offset.x;
        drawOffset.y = offset.y;
        float width = getWidth();
        float height = getHeight();
        // Center the marker on the given point
        drawOffset.x = -(width / 2.0f);
        drawOffset.y = -(height / 2.0f);
        // Example: an 80 by 40 marker at point (200, 100) is translated to (160, 80); saving and
        // restoring keeps that translation out of later chart drawing.
        int save = canvas.save();
        canvas.translate(f + drawOffset.x, f2 + drawOffset.y);
        draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final void refreshContent(Entry entry, Highlight highlight) {
        // Entry and highlight are not read; only the size is recomputed, so content changed
        // beforehand is measured afresh.
        measure(MeasureSpec.makeMeasureSpec(0, 0), MeasureSpec.makeMeasureSpec(0, 0));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public MPPointF getOffset() {
        return this.anchorOffset;
    }
}
