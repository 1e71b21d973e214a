// Stand-in for MPAndroidChart (not served), written from this app's callers: settings shared by
// the axes, the legend and the description.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected int textColor = Color.BLACK;
    protected float textSize = Utils.convertDpToPixel(10f);

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public void setTextColor(int color) { textColor = color; }
    public int getTextColor() { return textColor; }
    /** Size in dp, kept in pixels. */
    public void setTextSize(float size) { textSize = Utils.convertDpToPixel(size); }
    public float getTextSize() { return textSize; }
}
