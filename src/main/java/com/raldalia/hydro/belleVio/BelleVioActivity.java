/*
 * Shows one brew's gravity and temperature history as a two-axis line chart with controls around
 * it. onCreate inflates the layout, applies the stored dark-mode choice to the night mode and
 * status bar, gets a BelleVioViewModel through ViewModelFactory, copies the celsius and plato
 * preferences and the intent's brew id into it, and then observes its tracker data and the brew's
 * LiveData. onStart styles the axes, legend and gestures of the chart, while the static
 * updateChart rebuilds the chart's lines and left axis range from the view model's visible lists
 * and gravity bounds. binding and viewModel are shared by all of these methods, so onCreate must
 * have set them before any other method runs.
 */
package com.raldalia.hydro.belleVio;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import ba.i_2;

import app.binding.BaseBelleVioBinding;
import app.binding.HydroDetailFragmentBinding;

import brew.BrewDao;
import brew.BrewDatabaseCompanion;

import app.midatia.FunctionObserver;

import app.bellevio.ui.BelleVioClickListener;
import app.bellevio.ui.BelleVioUiUpdater;
import ui.BelleVioViewModel;
import app.bellevio.ui.ChartRangeToggleListener;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.raldalia.hydro.R;
import com.raldalia.hydro.database.BrewDatabase;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.weldalia.ChartGestureListener;
import app.weldalia.ViewModelFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

import androidx.core.content.ContextCompat;

public final class BelleVioActivity extends AppCompatActivity {

   public static final int STABILITY;

   /**
    * Set once in onCreate from the inflated layout; every use checks it for null and throws, so a
    * method that runs before onCreate ends in an exception instead of working on a missing view.
    */
   public BaseBelleVioBinding binding;

   /**
    * Obtained through ViewModelProvider in onCreate, so the same instance survives a configuration
    * change of this activity and keeps the brew id, unit flags and chart lists across it.
    */
   public BelleVioViewModel viewModel;

   public boolean chartReady;

   public boolean firstLoad;

   /**
    * Set to true in onResume only when the view model already holds a lastSample; nothing in this
    * class sets it back to false.
    */
   public boolean wasResumed;

   /**
    * Gives gravity exactly three decimals with UK symbols, so the separator is a dot whatever the
    * device locale; for example 1.0456 is shown as 1.046.
    */
   public final DecimalFormat gravityFormat = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.UK));

   /**
    * Scope built in the constructor from the main dispatcher and a Job made for this instance, so
    * work started in it is not shared with other instances of the activity.
    */
   public final CoroutineScope scope;

   static {
      STABILITY = 0;
   }

   public BelleVioActivity() {
      CompletableJob job = JobKt.Job(null);
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
      mainDispatcher.getClass();
      this.scope = CoroutineScopeKt.CoroutineScope(i_2.s0(mainDispatcher, job));
   }

   /**
    * Rebuilds the chart from the view model: visiblePoints become the gravity line on the left
    * axis and visibleLabels the temperature line on the right axis, then the left axis range is
    * set from minRate and maxRate and the chart is redrawn. It reads both binding and viewModel,
    * so it must only be called after onCreate has set them.
    */
   public static final void updateChart(BelleVioActivity activity) {
      BelleVioViewModel currentViewModel = activity.viewModel;
      if (currentViewModel == null) {
         i_2.M0("viewModel");
         throw null;
      }
      String gravityLabel = activity.getString(R.string.bellevio_gravity);
      ArrayList gravityEntries = currentViewModel.visiblePoints;
      LineDataSet gravityDataSet = new LineDataSet(gravityEntries, gravityLabel);
      gravityDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
      gravityDataSet.setDrawValues(false);
      gravityDataSet.setLineWidth(2.5F);
      gravityDataSet.setDrawCircles(false);
      gravityDataSet.setColor(ContextCompat.getColor(activity, R.color.colorChartGravity));
      // Only the gravity line gets a fill, drawn under the curve with the fade_chart drawable.
      gravityDataSet.setDrawFilled(true);
      gravityDataSet.setFillDrawable(ContextCompat.getDrawable(activity, R.drawable.fade_chart));
      gravityDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
      currentViewModel = activity.viewModel;
      if (currentViewModel == null) {
         i_2.M0("viewModel");
         throw null;
      }
      String temperatureLabel = activity.getString(R.string.bellevio_temperature);
      ArrayList temperatureEntries = currentViewModel.visibleLabels;
      LineDataSet temperatureDataSet = new LineDataSet(temperatureEntries, temperatureLabel);
      // Temperature follows the right axis, whose label color onStart sets to the same temperature
      // color, so each line reads against its own scale.
      temperatureDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
      temperatureDataSet.setDrawValues(false);
      temperatureDataSet.setLineWidth(2.0F);
      temperatureDataSet.setDrawCircles(false);
      temperatureDataSet.setColor(ContextCompat.getColor(activity, R.color.colorChartTemperature));
      temperatureDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
      // Insertion order fixes the data set indices in the LineData: gravity is index 0 and
      // temperature index 1.
      ArrayList dataSets = new ArrayList<>();
      dataSets.add(gravityDataSet);
      dataSets.add(temperatureDataSet);
      currentViewModel = activity.viewModel;
      if (currentViewModel == null) {
         i_2.M0("viewModel");
         throw null;
      }
      // A narrow gravity range gets a smaller margin around the left axis.
      double gravitySpread = currentViewModel.maxRate - currentViewModel.minRate;
      BaseBelleVioBinding currentBinding = activity.binding;
      float margin;
      YAxis axisLeft;
      BelleVioViewModel rangeViewModel;
      // Example: minRate 1.010 and maxRate 1.014 give a spread of 0.004, below 0.006, so the axis
      // spans 1.006 to 1.018; minRate 1.000 and maxRate 1.050 take the else branch and span 0.990
      // to 1.060. A spread at or above 0.006 always gets the 0.01 margin.
      if (gravitySpread < 0.006) {
         if (currentBinding == null) {
            i_2.M0("binding");
            throw null;
         }
         YAxis maxAxis = currentBinding.chart.getAxisLeft();
         BelleVioViewModel maxViewModel = activity.viewModel;
         if (maxViewModel == null) {
            i_2.M0("viewModel");
            throw null;
         }
         float maxGravity = maxViewModel.maxRate;
         margin = 0.004F;
         float axisMax = maxGravity + 0.004F;
         maxAxis.setAxisMaximum(axisMax);
         BaseBelleVioBinding minBinding = activity.binding;
         if (minBinding == null) {
            i_2.M0("binding");
            throw null;
         }
         axisLeft = minBinding.chart.getAxisLeft();
         rangeViewModel = activity.viewModel;
         if (rangeViewModel == null) {
            i_2.M0("viewModel");
            throw null;
         }
      } else {
         if (currentBinding == null) {
            i_2.M0("binding");
            throw null;
         }
         YAxis maxAxis = currentBinding.chart.getAxisLeft();
         BelleVioViewModel maxViewModel = activity.viewModel;
         if (maxViewModel == null) {
            i_2.M0("viewModel");
            throw null;
         }
         float maxGravity = maxViewModel.maxRate;
         margin = 0.01F;
         float axisMax = maxGravity + 0.01F;
         maxAxis.setAxisMaximum(axisMax);
         BaseBelleVioBinding minBinding = activity.binding;
         if (minBinding == null) {
            i_2.M0("binding");
            throw null;
         }
         axisLeft = minBinding.chart.getAxisLeft();
         rangeViewModel = activity.viewModel;
         if (rangeViewModel == null) {
            i_2.M0("viewModel");
            throw null;
         }
      }
      // Both branches leave margin and rangeViewModel set, so the minimum sits the same distance
      // below minRate as the maximum sits above maxRate.
      float axisMin = rangeViewModel.minRate - margin;
      axisLeft.setAxisMinimum(axisMin);
      LineData lineData = new LineData(dataSets);
      currentBinding = activity.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      // setData replaces any earlier LineData, so each call shows only the freshly built pair of
      // lines.
      currentBinding.chart.setData(lineData);
      currentBinding = activity.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      // Reset the zoom so the whole chart fits the screen.
      currentBinding.chart.fitScreen();
      currentBinding = activity.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      // notifyDataSetChanged makes the chart recompute from the new data and the axis limits set
      // above, and invalidate then requests the redraw of the view.
      currentBinding.chart.notifyDataSetChanged();
      currentBinding = activity.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      currentBinding.chart.invalidate();
   }

   /**
    * Wires the screen in a fixed order: views and toolbar, theme, view model, preferences and brew
    * id, then observers and listeners. The brew id has to be in the view model before getBrewFlow
    * is called further down, because that call is made once with the id current at that moment.
    */
   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Inflates the tracker layout and makes it the content view; the cast that follows fails
      // with a ClassCastException if the layout yields any class other than BaseBelleVioBinding.
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_brew_tracker);
      i_2.v("setContentView(...)", contentBinding);
      (this.binding = (BaseBelleVioBinding) contentBinding).toolbar.setTitle(" ");
      BaseBelleVioBinding currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      this.setSupportActionBar(currentBinding.toolbar);
      ActionBar supportActionBar = this.getSupportActionBar();
      i_2.s(supportActionBar);
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      // Up navigation goes to BelleVioClickListener with selector 0; the primary, secondary and
      // extra buttons below use selectors 1, 2 and 3 on the same class.
      currentBinding.toolbar.setNavigationOnClickListener(new BelleVioClickListener(this, 0));
      SharedPreferences sharedPreferences = this.getSharedPreferences("PrefSettings", 0);
      // getInt returns -100 when darkmode was never stored, which the check below treats like -1.
      int darkMode = sharedPreferences.getInt("darkmode", -100);
      // Light mode uses dark status bar icons; where those are unavailable the status bar is painted black.
      statusBar: {
         // Stored 2 calls setDefaultNightMode(2) and leaves the window alone. Stored 1 calls
         // setDefaultNightMode(1), then sets the decor view flag on API 23 and up or falls through
         // to the black status bar below 23. Missing (-100) or -1 sets no night mode and acts only
         // when the configuration's uiMode masked by 48 equals 16, with the same API split as 1.
         // Any other stored value changes nothing.
         if (darkMode != -100 && darkMode != -1) {
            if (darkMode != 1) {
               if (darkMode != 2) {
                  break statusBar;
               }
               AppCompatDelegate.setDefaultNightMode(2);
               break statusBar;
            }
            AppCompatDelegate.setDefaultNightMode(1);
            if (Build.VERSION.SDK_INT >= 23) {
               this.getWindow().getDecorView().setSystemUiVisibility(8192);
               break statusBar;
            }
         } else {
            if ((this.getBaseContext().getResources().getConfiguration().uiMode & 48) != 16) {
               break statusBar;
            }
            if (Build.VERSION.SDK_INT >= 23) {
               this.getWindow().getDecorView().setSystemUiVisibility(8192);
               break statusBar;
            }
         }
         // Reached only below API 23 on the paths described above: clears one window flag, adds
         // another and paints the status bar black.
         Window window = this.getWindow();
         window.clearFlags(67108864);
         window.addFlags(Integer.MIN_VALUE);
         window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
      }
      BrewDatabaseCompanion databaseCompanion = BrewDatabase.Companion;
      Application application = this.getApplication();
      i_2.v("getApplication(...)", application);
      BrewDao brewDao = databaseCompanion.getInstance(application).brewDao();
      // The factory gets the DAO and selector 2; MidaTiaActivity builds the same factory class
      // with selector 1 for its own view model.
      ViewModelFactory factory = new ViewModelFactory(brewDao, 2);
      BelleVioViewModel trackerViewModel = this.viewModel = (BelleVioViewModel) new ViewModelProvider(this, factory).get(BelleVioViewModel.class);
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      // Hand the view model to the binding and schedule a rebind.
      HydroDetailFragmentBinding bindingImpl = (HydroDetailFragmentBinding) currentBinding;
      bindingImpl.viewModel = trackerViewModel;
      synchronized (bindingImpl) {
         bindingImpl.dirtyFlags |= 0x40L;
      }
      bindingImpl.notifyPropertyChanged(2);
      bindingImpl.j();
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      // With this activity as lifecycle owner, LiveData read by the layout's binding expressions
      // updates the views while the activity is active.
      currentBinding.setLifecycleOwner(this);
      BelleVioViewModel currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         i_2.M0("viewModel");
         throw null;
      }
      // Defaults are Celsius on and Plato off when the preferences were never saved; both flags
      // are copied into the view model before any observer is attached.
      currentViewModel.celsius = sharedPreferences.getBoolean("celsius", true);
      currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         i_2.M0("viewModel");
         throw null;
      }
      currentViewModel.plato = sharedPreferences.getBoolean("plato", false);
      BaseBundle extras = this.getIntent().getExtras();
      if (extras != null) {
         currentViewModel = this.viewModel;
         if (currentViewModel == null) {
            i_2.M0("viewModel");
            throw null;
         }
         // The -1 check keeps an id the retained view model already holds, so after a rotation the
         // extras are not read again. If the extras have no "id" entry, getLong returns 0 and that
         // becomes the brew id.
         if (currentViewModel.brewId == -1L) {
            currentViewModel.brewId = extras.getLong("id");
            currentViewModel = this.viewModel;
            if (currentViewModel == null) {
               i_2.M0("viewModel");
               throw null;
            }
            Log.i("ID", String.valueOf(currentViewModel.brewId));
         }
      }
      currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         i_2.M0("viewModel");
         throw null;
      }
      LiveData trackerLiveData = currentViewModel.trackerData;
      BelleVioUiUpdater trackerUpdater = new BelleVioUiUpdater(this, 0);
      // Tracker data goes to BelleVioUiUpdater with selector 0 and the brew's LiveData to selector
      // 1; both observers are tied to this activity's lifecycle and are removed when it is
      // destroyed.
      trackerLiveData.observe(this, new FunctionObserver(1, trackerUpdater));
      currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         i_2.M0("viewModel");
         throw null;
      }
      long brewId = currentViewModel.brewId;
      // Looked up once with the brewId current here; changing brewId later does not swap this
      // LiveData.
      LiveData brewLiveData = currentViewModel.database.getBrewFlow(brewId);
      BelleVioUiUpdater brewUpdater = new BelleVioUiUpdater(this, 1);
      brewLiveData.observe(this, new FunctionObserver(1, brewUpdater));
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      currentBinding.chronometer.setFormat(this.getString(R.string.bellevio_chronometer));
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      currentBinding.primaryButton.setOnClickListener(new BelleVioClickListener(this, 1));
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      currentBinding.secondaryButton.setOnClickListener(new BelleVioClickListener(this, 2));
      MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) this.findViewById(R.id.toggleButton);
      // The all-data button is checked before the listener is added, so this initial selection is
      // not passed to ChartRangeToggleListener.
      toggleGroup.check(R.id.button_all_data);
      ChartRangeToggleListener toggleListener = new ChartRangeToggleListener(this);
      toggleGroup.addOnButtonCheckedListener(toggleListener);
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      currentBinding.extraButton.setOnClickListener(new BelleVioClickListener(this, 3));
   }

   @Override
   public final void onResume() {
      super.onResume();
      BelleVioViewModel currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         i_2.M0("viewModel");
         throw null;
      }
      if (currentViewModel.lastSample != null) {
         this.wasResumed = true;
      }
   }

   /**
    * Applies the chart's look on every start: x axis, borders, grid, offsets, description, tap
    * highlighting, both y axes, gesture listener and legend. None of it touches data; updateChart
    * supplies the lines and the left axis limits.
    */
   @Override
   public final void onStart() {
      super.onStart();
      BaseBelleVioBinding currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      XAxis xAxis = currentBinding.chart.getXAxis();
      // Granularity 1 stops the interval between x labels from dropping below one x unit when the
      // user zooms in.
      xAxis.setGranularity(1.0F);
      xAxis.setGranularityEnabled(true);
      xAxis.setLabelCount(5);
      xAxis.setGranularityEnabled(true);
      xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
      xAxis.setTextColor(ContextCompat.getColor(this.getBaseContext(), R.color.text_black_white_dark_mode));
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      currentBinding.chart.setDrawBorders(false);
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      currentBinding.chart.setDrawGridBackground(false);
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      currentBinding.chart.getXAxis().setDrawGridLines(false);
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      currentBinding.chart.setExtraBottomOffset(10.0F);
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      currentBinding.chart.getDescription().setEnabled(false);
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      currentBinding.chart.setHighlightPerTapEnabled(false);
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      YAxis axisLeft = currentBinding.chart.getAxisLeft();
      axisLeft.setLabelCount(6);
      // The label colors of both y axes match the line colors set in updateChart: gravity on the
      // left, temperature on the right.
      axisLeft.setTextColor(ContextCompat.getColor(this, R.color.colorChartGravity));
      axisLeft.setDrawAxisLine(false);
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      YAxis axisRight = currentBinding.chart.getAxisRight();
      axisRight.setLabelCount(6);
      axisRight.setTextColor(ContextCompat.getColor(this, R.color.colorChartTemperature));
      axisRight.setDrawAxisLine(false);
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      // Chart gestures go to ChartGestureListener with selector 1.
      ChartGestureListener gestureListener = new ChartGestureListener(this, 1);
      currentBinding.chart.setOnChartGestureListener(gestureListener);
      currentBinding = this.binding;
      if (currentBinding == null) {
         i_2.M0("binding");
         throw null;
      }
      Legend legend = currentBinding.chart.getLegend();
      legend.setXEntrySpace(10.0F);
      legend.setForm(Legend.LegendForm.LINE);
      legend.setTextSize(12.0F);
      legend.setTextColor(ContextCompat.getColor(this.getBaseContext(), R.color.text_black_white_dark_mode));
      legend.setFormSize(10.0F);
      legend.setFormToTextSpace(20.0F);
   }
}
