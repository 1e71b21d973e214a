// Stand-in for MPAndroidChart (not served), written from this app's callers: the chart
// description, which this app only switches off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
