// Stand-in for MPAndroidChart (not served), written from this app's callers: a view drawn by the
// chart at the highlighted point.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {
    /** Called with the highlighted entry before each draw. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the point at (posX, posY), in chart pixels. */
    void draw(Canvas canvas, float posX, float posY);
}
