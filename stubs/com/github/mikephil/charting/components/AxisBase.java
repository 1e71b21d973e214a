// Stand-in for MPAndroidChart (not served), written from this app's callers: settings shared by
// the x and y axes.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Holds axis settings only; getValueFormatter returns null until a formatter is set, unlike the
 * library, which then supplies its default formatter.
 */
public abstract class AxisBase extends ComponentBase {
    protected int labelCount = 6;
    protected boolean drawAxisLine = true;
    protected boolean drawGridLines = true;
    protected float granularity = 1f;
    protected boolean granularityEnabled;
    protected ValueFormatter valueFormatter;
    protected boolean customAxisMax;
    protected boolean customAxisMin;
    protected float axisMaximum;
    protected float axisMinimum;

    public void setLabelCount(int count) { labelCount = Math.max(2, Math.min(25, count)); }
    public int getLabelCount() { return labelCount; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setGranularity(float granularity) { this.granularity = granularity; granularityEnabled = true; }
    public float getGranularity() { return granularity; }
    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }
    public boolean isGranularityEnabled() { return granularityEnabled; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setAxisMaximum(float max) { customAxisMax = true; axisMaximum = max; }
    public void setAxisMinimum(float min) { customAxisMin = true; axisMinimum = min; }
    public float getAxisMaximum() { return axisMaximum; }
    public float getAxisMinimum() { return axisMinimum; }
    public boolean isAxisMaxCustom() { return customAxisMax; }
    public boolean isAxisMinCustom() { return customAxisMin; }
}
