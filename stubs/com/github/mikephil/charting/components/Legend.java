// Stand-in for MPAndroidChart (not served), written from this app's callers: the legend under the
// chart, one form and label per data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { SQUARE, LINE }

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private float formToTextSpace = 3f;
    private float xEntrySpace = 6f;

    public void setForm(LegendForm form) { this.form = form; }
    public LegendForm getForm() { return form; }
    /** Sizes and spaces in dp. */
    public void setFormSize(float size) { formSize = size; }
    public float getFormSize() { return formSize; }
    public void setFormToTextSpace(float space) { formToTextSpace = space; }
    public float getFormToTextSpace() { return formToTextSpace; }
    public void setXEntrySpace(float space) { xEntrySpace = space; }
    public float getXEntrySpace() { return xEntrySpace; }
}
