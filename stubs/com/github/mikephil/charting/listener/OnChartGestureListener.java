// Stand-in for MPAndroidChart (not served), written from this app's callers: the app registers
// gesture listeners but overrides none of their callbacks, so none are declared here.
package com.github.mikephil.charting.listener;

public interface OnChartGestureListener {
}
