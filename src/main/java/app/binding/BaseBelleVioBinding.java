/*
 * Holds the tracker screen's views as public final fields, plus a nullable view model that both
 * tracker listener classes write edited text into. The constructor hands the root view and 6 to
 * the superclass and stores each view argument in its matching field. It then points a second set
 * of alias fields at those same objects. No view is created or looked up here, so an alias and its
 * primary field always hold one shared instance.
 */
package app.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import ui.BelleVioViewModel;

public abstract class BaseBelleVioBinding extends androidx.databinding.o_2 {

	@NonNull
	public final AppCompatImageButton listButton;

	@NonNull
	public final AppCompatImageButton graphSettingButton;

	@NonNull
	public final LineChart trackerChart;

	@NonNull
	public final ConstraintLayout lastValueLayout;

	@NonNull
	public final ImageView alcoholIcon;

	@NonNull
	public final ImageView attenuationIcon;

	@NonNull
	public final TextView lastGravityText;

	@NonNull
	public final TextView lastTemperatureText;

	@NonNull
	public final Chronometer elapsedTimer;

	@NonNull
	public final TextView titleDateStartText;

	@NonNull
	public final TextView startDateText;

	@NonNull
	public final TextView titleDateOffText;

	@NonNull
	public final TextView _duration;

	@NonNull
	public final TextView _thermo;

	@NonNull
	public final TextView thermoMaxText;

	@NonNull
	public final TextView gravMaxText;

	@NonNull
	public final TextView _att;

	@NonNull
	public final TextView attMaxText;

	@NonNull
	public final Toolbar toolbar;

	/**
	 * Stays null until assigned from outside; both tracker listener classes check it for null and
	 * drop the edited text when it is unset.
	 */
	@Nullable
	public BelleVioViewModel viewModel;

	/** The same views under the names the tracker screen and its updaters use. */
	public final LineChart chart;
	public final LineChart chart1;
	public final Chronometer chronometer;
	public final Chronometer chrono;
	public final AppCompatImageButton primaryButton;
	public final AppCompatImageButton secondaryButton;
	public final ConstraintLayout extraButton;
	public final TextView labelGrav;
	public final TextView labelAttenuation;
	public final TextView totalTime;
	public final ImageView ivState;
	public final ImageView ivSignal;
	public final Toolbar toolbarTitle;
	public final TextView toolbarSubTitle;
	public final TextView titleDurationText;

	/**
	 * Many parameters share the type TextView, so the compiler can't catch swapped arguments. A
	 * subclass must pass the views in exactly this order, or text lands in the wrong field and in
	 * its aliases.
	 */
	public BaseBelleVioBinding(@NonNull final View root, @NonNull final AppCompatImageButton listButton, @NonNull final AppCompatImageButton graphSettingButton, @NonNull final LineChart trackerChart, @NonNull final ConstraintLayout lastValueLayout, @NonNull final ImageView alcoholIcon, @NonNull final ImageView attenuationIcon, @NonNull final TextView lastGravityText, @NonNull final TextView lastTemperatureText, @NonNull final Chronometer elapsedTimer, @NonNull final TextView titleDateStartText, @NonNull final TextView startDateText, @NonNull final TextView titleDateOffText, @NonNull final TextView _duration, @NonNull final TextView _thermo, @NonNull final TextView thermoMaxText, @NonNull final TextView gravMaxText, @NonNull final TextView _att, @NonNull final TextView attMaxText, @NonNull final Toolbar toolbar) {
		super(root, 6);
		this.listButton = listButton;
		this.graphSettingButton = graphSettingButton;
		this.trackerChart = trackerChart;
		this.lastValueLayout = lastValueLayout;
		this.alcoholIcon = alcoholIcon;
		this.attenuationIcon = attenuationIcon;
		this.lastGravityText = lastGravityText;
		this.lastTemperatureText = lastTemperatureText;
		this.elapsedTimer = elapsedTimer;
		this.titleDateStartText = titleDateStartText;
		this.startDateText = startDateText;
		this.titleDateOffText = titleDateOffText;
		this._duration = _duration;
		this._thermo = _thermo;
		this.thermoMaxText = thermoMaxText;
		this.gravMaxText = gravMaxText;
		this._att = _att;
		this.attMaxText = attMaxText;
		this.toolbar = toolbar;
		// Each alias below gets the same reference as a primary field, so chart, chart1 and
		// trackerChart all change one LineChart.
		this.chart = trackerChart;
		this.chart1 = trackerChart;
		this.chronometer = elapsedTimer;
		this.chrono = elapsedTimer;
		this.primaryButton = listButton;
		this.secondaryButton = graphSettingButton;
		this.extraButton = lastValueLayout;
		// Alias names don't follow the primary names: labelGrav is the _att view and
		// labelAttenuation is attMaxText. totalTime is titleDateStartText, and ivState and
		// ivSignal are the alcohol and attenuation icons. Check this mapping before renaming
		// either side.
		this.labelGrav = _att;
		this.labelAttenuation = attMaxText;
		this.totalTime = titleDateStartText;
		this.ivState = alcoholIcon;
		this.ivSignal = attenuationIcon;
		this.toolbarTitle = toolbar;
		// toolbarSubTitle is the _thermo text view, not part of the toolbar, and titleDurationText
		// is the _duration view.
		this.toolbarSubTitle = _thermo;
		this.titleDurationText = _duration;
	}
}
