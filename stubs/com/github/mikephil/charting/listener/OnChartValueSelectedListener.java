// Stand-in for MPAndroidChart (not served), written from this app's callers: told when a point is
// highlighted or the highlight is cleared. The app's listeners override nothing yet, hence the
// empty defaults.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    default void onValueSelected(Entry e, Highlight h) {
    }

    default void onNothingSelected() {
    }
}
