/*
 * Shows one stored brew as a two-line chart, with gravity on the left axis and temperature on the
 * right, plus a header of title, start date, end date and duration. onCreate applies the saved
 * dark-mode choice, binds a WeldaLiaViewModel and reads the unit preferences. It then either
 * launches WeldaLiaLoadCoroutine for the brew named by the intent extras or redraws straight away
 * from a view model that already holds a brew. setupChart and updateHeader both read the view
 * model's points and texts, so they are called only after those are filled. onStart styles the
 * axes, legend and marker and attaches the chart listeners each time the activity starts.
 */
package com.raldalia.hydro.weldaLiaTracker;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.weldalia.ArchiveActivityCallback;
import app.weldalia.WeldaLiaLoadCoroutineKt;
import app.weldalia.WeldaLiaViewModel;
import app.weldalia.ArchiveClickListener;
import app.weldalia.ChartMarkerView;
import app.weldalia.ChartScrollRunnable;
import app.weldalia.ChartGestureListener;
import app.weldalia.RepeatTouchListener;
import app.weldalia.ViewModelFactory;

import app.binding.WeldaLiaTrackerBinding;
import app.binding.BrewDetailBinding;

import brew.BrewData;
import brew.BrewDatabaseCompanion;
import brew.BrewRepository;

import app.bellevio.ui.DateAxisFormatter;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.raldalia.hydro.R;
import com.raldalia.hydro.database.BrewDatabase;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

@SuppressWarnings("ConstantConditions")
public final class WeldaLiaTrackerActivity extends AppCompatActivity {
    /**
     * The main dispatcher plus a new Job, so the load coroutine runs on the main thread, where it
     * may touch views.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            Dispatchers.getMain().plus(JobKt.Job(null)));

    public WeldaLiaTrackerBinding binding;
    public WeldaLiaViewModel viewModel;

    /**
     * UK symbols force a dot as the decimal separator whatever the device locale; for example
     * 1.0504 formats as "1.050".
     */
    public final DecimalFormat gravityFormat = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.UK));
    public boolean hasSetupChart;
    public boolean hasLoadedData;

    /**
     * Day/month, the literal word "at", then 24-hour time, using the device locale.
     */
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM 'at' HH:mm",
            Locale.getDefault());
    public int selectedEntry = -1;
    /**
     * A Handler built without a Looper binds to the thread constructing the activity, which is the
     * main thread.
     */
    public final Handler handler = new Handler();
    /**
     * Two runnables share this activity and are told apart only by the 0 and 1 passed in.
     */
    public final ChartScrollRunnable primaryListener = new ChartScrollRunnable(
            this, 0);
    public final ChartScrollRunnable secondaryListener = new ChartScrollRunnable(
            this, 1);
    public int selectedIndex;

    /**
     * Draws viewModel.points and temperaturePoints, with the gravity axis from temperatureText and
     * gravityText, which ChartDataUpdateCoroutine fills together with the points.
     */
    public final void setupChart() {
        // A brew without readings keeps an empty chart (and "--" in both texts).
        if (viewModel.points.isEmpty()) return;
        // prepare data entries

        LineDataSet gravitySet = new LineDataSet(viewModel.points,
                getString(R.string.bellevio_gravity));
        // Gravity plots against the left axis and temperature against the right, matching the axis
        // text colours set in onStart.
        gravitySet.setAxisDependency(YAxis.AxisDependency.LEFT);
        gravitySet.setDrawValues(false);
        gravitySet.setLineWidth(2.5f);
        gravitySet.setDrawCircles(false);
        gravitySet.setColor(ContextCompat.getColor(this, R.color.colorChartGravity));
        // Only the gravity line is filled, using the fade_chart drawable beneath the curve.
        gravitySet.setDrawFilled(true);
        gravitySet.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_chart));
        gravitySet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        // Of the two sets, only gravity draws a vertical line at a highlighted value. Neither
        // draws a horizontal one.
        gravitySet.setDrawVerticalHighlightIndicator(true);
        gravitySet.setDrawHorizontalHighlightIndicator(false);
        gravitySet.setHighLightColor(ContextCompat.getColor(binding.trackerChart.getContext(), R.color.lightgrey));

        LineDataSet temperatureSet = new LineDataSet(viewModel.temperaturePoints,
                getString(R.string.bellevio_temperature));
        temperatureSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        temperatureSet.setDrawValues(false);
        temperatureSet.setLineWidth(2f);
        temperatureSet.setDrawCircles(false);
        temperatureSet.setColor(ContextCompat.getColor(this, R.color.colorChartTemperature));
        temperatureSet.setDrawVerticalHighlightIndicator(false);
        temperatureSet.setDrawHorizontalHighlightIndicator(false);
        temperatureSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        ArrayList sets = new ArrayList<>();
        sets.add(gravitySet);
        sets.add(temperatureSet);

        // pad the gravity axis when the range is small
        int maxDegrees = Integer.parseInt(((String) viewModel.temperatureText.get()).replace("\u00b0P", ""));
        int minDegrees = Integer.parseInt(((String) viewModel.gravityText.get()).replace("\u00b0P", ""));
        // Example: "1052°P" and "1048°P" differ by 4, which is under 6, so the left axis is pinned
        // to 1.052 + 0.004 = 1.056 and 1.048 - 0.004 = 1.044. With a span of 6 or more, the chart
        // keeps its automatic range.
        if (maxDegrees - minDegrees < 6) {
            // The same texts are parsed again as floats and divided by 1000 to land on the gravity
            // scale, then widened by 0.004 on each side.
            float maxGravity = (Float.parseFloat(((String) viewModel.temperatureText.get()).replace("\u00b0P", "")) / 1000f) + 0.004f;
            float minGravity = (Float.parseFloat(((String) viewModel.gravityText.get()).replace("\u00b0P", "")) / 1000f) - 0.004f;
            YAxis leftYAxis = binding.trackerChart.getAxisLeft();
            leftYAxis.setAxisMaximum(maxGravity);
            YAxis leftYAxisRange = binding.trackerChart.getAxisLeft();
            leftYAxisRange.setAxisMinimum(minGravity);
        }

        // finally set data
        LineData data = new LineData(sets);
        // setData replaces whatever data the chart held, and invalidate forces a redraw. Each call
        // builds both sets anew from the current point lists.
        binding.trackerChart.setData(data);
        binding.trackerChart.invalidate();
    }

    /**
     * Fills the toolbar title, the start date and the x-axis formatter from selectedBrew, then the
     * end date and duration from maxValue. selectedBrew must already be set, because its fields
     * are read without a null check.
     */
    public final void updateHeader() {
        BrewData brew = viewModel.selectedBrew;

        binding.toolbar.setTitle(brew.brewTitle);

        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy",
                Locale.getDefault());
        // brewReferenceTime is in seconds, hence the multiplication by 1000 for Date's
        // milliseconds.
        binding.startDateText.setText(formatter.format(new Date(brew.brewReferenceTime * 1000L)));

        // The formatter is built from this brew's reference time, so it is replaced each time the
        // header is drawn.
        binding.trackerChart.getXAxis().setValueFormatter(new DateAxisFormatter(brew.brewReferenceTime));

        // A brew without readings keeps "--" for its end date and duration.
        if (viewModel.points.isEmpty()) return;
        // maxValue is also treated as seconds. Both sides are scaled to milliseconds and back,
        // which leaves the elapsed seconds.
        long timeDifference = (long) viewModel.maxValue * 1000L - (brew.brewReferenceTime) * 1000L;
        timeDifference /= 1000L;// to seconds
        // Example: 93784 seconds give 1563 minutes and 26 hours, shown as 1 day, 2 hours (26 % 24)
        // and 3 minutes (1563 % 60), each number followed by its resource string.
        long minutes = timeDifference / 60L;// to minutes
        long hours = minutes / 60L;// to hours
        String query = (int) (hours / 24L) + getString(R.string.bellevio_day) +
                (int) (hours % 24L) + getString(R.string.bellevio_hour) +
                (int) (minutes % 60L) +
                getString(R.string.bellevio_minute);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy",
                Locale.getDefault());
        // attenuationText receives the end date derived from maxValue, and densityText the
        // duration string built above.
        viewModel.attenuationText.set(format.format(new Date((long) viewModel.maxValue * 1000L)));
        viewModel.densityText.set(query);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_archive_brew_tracker);
        this.binding = (WeldaLiaTrackerBinding) binding;

        // Set our custom toolbar
        this.binding.toolbar.setTitle(" ");
        setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        // Up navigation is shown on the toolbar, and its click is handled by ArchiveClickListener
        // with 0.
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.binding.toolbar.setNavigationOnClickListener(new ArchiveClickListener(this, 0));

        // Mode 0 is MODE_PRIVATE. This "PrefSettings" file supplies darkmode here and the unit
        // flags further down.
        SharedPreferences sharedPref = getSharedPreferences("PrefSettings", 0);
        // -100 means the key was never stored. It and -1 both leave night mode to the system and
        // only adjust the status bar when the system is in light mode. 1 and 2 are
        // AppCompatDelegate's MODE_NIGHT_NO and MODE_NIGHT_YES, and any other stored value changes
        // nothing.
        switch (sharedPref.getInt("darkmode", -100)) {
            case -100:
                switch (getBaseContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                    case Configuration.UI_MODE_NIGHT_NO:
                        //light mode
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        } else {
                            Window window = getWindow();
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                        }
                        break;
                }
                break;
            case -1: {
                switch (getBaseContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                    case Configuration.UI_MODE_NIGHT_NO:
                        //light mode
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        } else {
                            Window window = getWindow();
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                        }
                        break;
                }

                break;
            }
            case 1:
                // Forcing light mode also applies the light status bar treatment; forcing dark
                // mode does not touch the status bar.
                AppCompatDelegate.setDefaultNightMode(1);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                }
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(2);
                break;
        }

        // Load view model and bind data
        BrewDatabaseCompanion databaseCompanion = BrewDatabase.Companion;
        Application application = this.getApplication();
        BrewRepository repository = databaseCompanion.getInstance(application)
                .brewRepository();
        // The view model comes from ViewModelProvider, so it outlives configuration changes and
        // may already hold selectedBrew when the activity is recreated.
        ViewModelFactory vmFactory = new ViewModelFactory(repository, 0);
        this.viewModel = (WeldaLiaViewModel) new ViewModelProvider(this, vmFactory)
                .get(WeldaLiaViewModel.class);
        BrewDetailBinding detailBinding = (BrewDetailBinding) this.binding;
        detailBinding.viewModel = this.viewModel;
        synchronized (detailBinding) {
            // dirtyFlags is changed while holding the binding's own monitor.
            detailBinding.dirtyFlags |= 0x100L;
        }
        detailBinding.notifyPropertyChanged(2);
        detailBinding.j();
        this.binding.k(this);

        // Grab data from bundle and load brew data
        this.viewModel.celsius = sharedPref.getBoolean("celsius", true);
        this.viewModel.plato = sharedPref.getBoolean("plato", false);
        Bundle extras = this.getIntent().getExtras();
        // There are three outcomes. Extras with no brew yet launch the load coroutine. A brew kept
        // by the view model redraws the chart, header and name at once, ignoring any extras. With
        // neither, there is nothing to show, so the activity closes.
        if (extras != null && this.viewModel.selectedBrew == null) {
            BuildersKt.launch(
                    scope,
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (s, completion) -> WeldaLiaLoadCoroutineKt.WeldaLiaLoadCoroutine(this, extras, completion)
            );
        } else if (this.viewModel.selectedBrew != null) {
            // setupChart runs before updateHeader here, and both skip their point-based parts for
            // a brew with no points.
            this.setupChart();
            this.updateHeader();
            this.binding.brewNameText.setText(this.viewModel.brewName);
        } else {
            // finish() does not end onCreate, so the listeners below are still attached.
            this.finish();
        }

        this.binding.firstButton.setOnClickListener(new ArchiveClickListener(this, 1));
        this.binding.secondButton.setOnClickListener(new ArchiveClickListener(this, 2));
        this.binding.firstTouchView.setOnTouchListener(new RepeatTouchListener(
                0,
                this
        ));
        this.binding.secondTouchView.setOnTouchListener(new RepeatTouchListener(1, this));
        this.binding.thirdButton.setOnClickListener(new ArchiveClickListener(this, 3));
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs every time the activity becomes visible, so the marker, axis styling and
        // listeners are set again on each start, not once.
        ChartMarkerView markerView = new ChartMarkerView(this);
        binding.trackerChart.setMarker(markerView);

        XAxis xAxis = binding.trackerChart.getXAxis();
        // Granularity 1 keeps x-axis labels at least one unit apart when zoomed in, with at most
        // about five labels shown.
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelCount(5);
        xAxis.setGranularityEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_black_white_dark_mode));

        binding.trackerChart.setDrawBorders(false);
        binding.trackerChart.setDrawGridBackground(false);
        binding.trackerChart.getXAxis().setDrawGridLines(false);
        binding.trackerChart.setExtraBottomOffset(10f);
        binding.trackerChart.getDescription().setEnabled(false);
        // Single taps do not highlight a value, so a tap alone does not fire the value-selected
        // listener set below.
        binding.trackerChart.setHighlightPerTapEnabled(false);

        YAxis leftAxis = binding.trackerChart.getAxisLeft();
        // Each y axis gets six labels and is coloured like its line, so gravity and temperature
        // values can be read apart.
        leftAxis.setLabelCount(6);
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.colorChartGravity));
        leftAxis.setDrawAxisLine(false);

        YAxis rightAxis = binding.trackerChart.getAxisRight();
        rightAxis.setLabelCount(6);
        rightAxis.setTextColor(ContextCompat.getColor(this, R.color.colorChartTemperature));
        rightAxis.setDrawAxisLine(false);

        // Both listeners receive this activity, whose binding, view model and selection fields are
        // public.
        binding.trackerChart.setOnChartValueSelectedListener(new ArchiveActivityCallback(this));
        binding.trackerChart.setOnChartGestureListener(new ChartGestureListener(this, 0));

        // Chart legend
        Legend chartLegend = binding.trackerChart.getLegend();
        chartLegend.setXEntrySpace(10f);
        // Line-shaped legend forms match the drawn sets, and the text colour uses the same
        // resource as the x-axis labels.
        chartLegend.setForm(Legend.LegendForm.LINE);
        chartLegend.setTextSize(12f);
        chartLegend.setTextColor(ContextCompat.getColor(
                getBaseContext(),
                R.color.text_black_white_dark_mode
        ));
        chartLegend.setFormSize(10f);
        chartLegend.setFormToTextSpace(20f);
    }
}
