package app.weldalia;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.raldalia.hydro.R;

import c2.d_2;

import d2.e_2;

import k2.c_2;

/**
 * A chart marker drawn centered on the point it is given, inflated from the archive marker layout.
 */
public final class ChartMarkerView extends RelativeLayout implements d_2 {
    public final c_2 anchorOffset;
    public final c_2 drawOffset;

    public ChartMarkerView(Context context) {
        super(context);
        this.anchorOffset = new c_2();
        this.drawOffset = new c_2();
        setupLayoutResource(R.layout.relative_chart_marker_archive);
    }

    /**
     * Measuring with UNSPECIFIED specs (mode 0) and WRAP_CONTENT (-2) params gives the layout its
     * natural size. Laying it out at the origin makes getWidth/getHeight valid before the view is
     * attached.
     */
    private void setupLayoutResource(int i) {
        View view = LayoutInflater.from(getContext()).inflate(i, this);
        view.setLayoutParams(new LayoutParams(-2, -2));
        view.measure(MeasureSpec.makeMeasureSpec(0, 0), MeasureSpec.makeMeasureSpec(0, 0));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Override
    public final void a(Canvas canvas, float f, float f2) {
        c_2 offset = getOffset();
        c_2 drawOffset = this.drawOffset;
        // These copied values are overwritten below, so anchorOffset never moves the drawn marker.
        drawOffset.b = offset.b;
        drawOffset.c = offset.c;
        float width = getWidth();
        float height = getHeight();
        // Center the marker on the given point
        drawOffset.b = -(width / 2.0f);
        drawOffset.c = -(height / 2.0f);
        // Example: an 80x40 marker at (100, 50) is drawn from (60, 30). Restoring the count undoes
        // that shift for later drawing.
        int save = canvas.save();
        canvas.translate(f + drawOffset.b, f2 + drawOffset.c);
        draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final void b(e_2 entry) {
        // Re-measures on every call so centering uses the current content size.
        measure(MeasureSpec.makeMeasureSpec(0, 0), MeasureSpec.makeMeasureSpec(0, 0));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public c_2 getOffset() {
        return this.anchorOffset;
    }
}
