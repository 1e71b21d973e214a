/*
 * Fixes, once at construction, the view references that a concrete layout binding hands in, and
 * leaves the view model to be assigned later. ChangeListener and ValueListener read the eight
 * value views and the matching view-model texts, so these fields are the path by which edits reach
 * WeldaLiaViewModel. Nothing here registers observables or sets values on views; that is left to
 * subclasses through the o_2 hooks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;

import app.weldalia.WeldaLiaViewModel;

/**
 * Holds the views of the archive tracker layout and its WeldaLiaViewModel. Subclasses supply the
 * views in constructor order. The eight value views take, in layout tag order binding_1 to
 * binding_8: tiltTextView, attenuationTextView, angleTextView, batteryTextView,
 * temperatureTextView, gravityTextView, rssiTextView, densityTextView.
 */
public abstract class WeldaLiaTrackerBinding extends androidx.databinding.o_2 {
    public final AppCompatImageButton firstButton;
    public final AppCompatImageButton secondButton;
    public final LineChart trackerChart;
    public final LineChart chart;
    public final ConstraintLayout footer;
    public final ConstraintLayout overlay;
    public final ImageButton secondTouchView;
    public final ImageButton firstTouchView;
    public final ImageButton thirdButton;
    /**
     * The edit listeners index the eight value views in a fixed order of their own (angle,
     * density, gravity, battery, tilt, temperature, attenuation, rssi), which is independent of
     * the order declared here.
     */
    public final TextView rssiTextView;
    public final TextView dateText;
    public final TextView densityTextView;
    public final TextView attenuationTextView;
    public final TextView temperatureTextView;
    public final TextView gravityTextView;
    public final TextView brewNameText;
    public final TextView tiltTextView;
    public final TextView startDateText;
    public final TextView angleTextView;
    public final TextView batteryTextView;
    /**
     * These three, like dateText, startDateText and brewNameText, are not among the eight edit
     * views, so no listener writes back from them.
     */
    public final TextView lastGravityText;
    public final TextView lastTemperatureText;
    public final TextView lastValueTitleText;
    public final Toolbar toolbar;

    /**
     * May be null. The listeners then drop edits instead of writing them back.
     */
    public WeldaLiaViewModel viewModel;

    /**
     * Most parameters share the TextView type, so the compiler cannot catch a view passed in the
     * wrong slot; callers must follow this signature's order exactly.
     */
    public WeldaLiaTrackerBinding(View root, AppCompatImageButton firstButton, AppCompatImageButton secondButton, LineChart trackerChart, ConstraintLayout footer, ConstraintLayout overlay, ImageButton secondTouchView, ImageButton firstTouchView, ImageButton thirdButton, TextView rssiTextView, TextView dateText, TextView densityTextView, TextView attenuationTextView, TextView temperatureTextView, TextView gravityTextView, TextView brewNameText, TextView tiltTextView, TextView startDateText, TextView angleTextView, TextView batteryTextView, TextView lastGravityText, TextView lastTemperatureText, TextView lastValueTitleText, Toolbar toolbar) {
        // 8 registration slots, one per bound view-model text.
        super(root, 8);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.trackerChart = trackerChart;
        // Both chart fields get the single LineChart parameter, so trackerChart and chart always
        // refer to the same view.
        this.chart = trackerChart;
        this.footer = footer;
        this.overlay = overlay;
        this.secondTouchView = secondTouchView;
        this.firstTouchView = firstTouchView;
        this.thirdButton = thirdButton;
        this.rssiTextView = rssiTextView;
        this.dateText = dateText;
        this.densityTextView = densityTextView;
        this.attenuationTextView = attenuationTextView;
        this.temperatureTextView = temperatureTextView;
        this.gravityTextView = gravityTextView;
        this.brewNameText = brewNameText;
        this.tiltTextView = tiltTextView;
        this.startDateText = startDateText;
        this.angleTextView = angleTextView;
        this.batteryTextView = batteryTextView;
        this.lastGravityText = lastGravityText;
        this.lastTemperatureText = lastTemperatureText;
        this.lastValueTitleText = lastValueTitleText;
        this.toolbar = toolbar;
    }
}
