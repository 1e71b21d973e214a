/*
 * Applies incoming data to the brew screen, and the mode fixed at construction decides what invoke
 * expects as its argument. Mode 0 takes a live BrewMetrics reading and copies it into the view
 * model. It then refreshes the gravity, temperature, chronometer and total-time labels, and sets
 * the battery and signal icons from values held in the view model. Any other mode takes a BrewData
 * record: it runs one-time toolbar, calibration and chart-axis setup, builds the chart once enough
 * points exist, and launches coroutines on the activity scope to post new live data or reload the
 * brew. Both paths read and write the activity's firstLoad, chartReady and wasResumed flags and
 * the shared view model.
 */
package app.bellevio.ui;

import android.os.SystemClock;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raldalia.hydro.R;
import com.raldalia.hydro.belleVio.BelleVioActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.core.content.ContextCompat;

import org.json.JSONObject;

import brew.BrewData;
import brew.BrewMetrics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import ui.BelleVioViewModel;
import runtime.RuntimeUtils;
import unit.UnitValue;

public final class BelleVioUiUpdater extends Lambda implements Function1 {

    /**
     * 0 selects the live-reading path and every other value selects the brew-record path, so the
     * argument passed to invoke must match or the cast throws ClassCastException.
     */
    public final int mode;
    public final BelleVioActivity activity;

    public BelleVioUiUpdater(BelleVioActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            Object unit = UnitValue.INSTANCE;
            int mode = this.mode;
            BelleVioActivity activity = this.activity;
            switch (mode) {
                case 0: {
                    BrewMetrics data = (BrewMetrics) value;
                    Log.i("lastLiveHydroData", "ENTER");
                    // The existing metrics object is changed in place rather than replaced, so
                    // anything else holding activity.viewModel.metrics sees the new label,
                    // timestamp, temperature and gravity.
                    activity.viewModel.metrics.setLabel(data.comment);
                    BrewMetrics metrics = activity.viewModel.metrics;
                    metrics.timestamp = data.timestamp;
                    metrics.temperature = data.temperature;
                    metrics.gravity = data.gravity;
                    // The reload coroutine and the rate and slope texts run only after the brew
                    // path has set chartReady, which needs at least three visible points.
                    if (activity.chartReady) {
                        Function2 showBrewCoroutine = (s, c) -> ReloadDataCoroutineKt.reloadData(activity, (Continuation) c);
                        RuntimeUtils.launch(activity.scope, null, showBrewCoroutine, 3);
                        BelleVioViewModel summaryViewModel = activity.viewModel;
                        String summary = summaryViewModel.formatRelativeChange();
                        summaryViewModel.rateText.set(summary);
                        BelleVioViewModel detailViewModel = activity.viewModel;
                        String detail = detailViewModel.formatChangePercent();
                        detailViewModel.slopeText.set(detail);
                    }
                    activity.binding.labelGrav.setText(activity.gravityFormat.format(data.gravity));
                    // Temperature is shown with String.valueOf and no formatter, so 20.5 appears
                    // as "20.5", while gravity goes through gravityFormat.
                    activity.binding.labelAttenuation.setText(String.valueOf(data.temperature));
                    activity.viewModel.updateDisplayTexts();
                    // timestamp is in seconds and is scaled to milliseconds first; a reading taken
                    // 60 s ago gives 60000, so the chronometer base lies one minute back and it
                    // starts showing 01:00.
                    long elapsed = System.currentTimeMillis() - data.timestamp * 1000;
                    activity.binding.chrono.setBase(SystemClock.elapsedRealtime() - elapsed);
                    activity.binding.chrono.start();
                    // elapsedSeconds holds seconds since the brew start. For example, 90000 s gives 1500
                    // minutes and 25 hours, shown as 1 day, 1 hour, 0 minutes.
                    float elapsedSeconds = activity.viewModel.elapsedSeconds;
                    float sixty = 60;
                    float minutes = elapsedSeconds / sixty;
                    float hours = minutes / sixty;
                    float hoursPerDay = 24;
                    String totalTime = (int) (hours / hoursPerDay) + activity.getString(R.string.bellevio_day)
                            + (int) (hours % hoursPerDay) + activity.getString(R.string.bellevio_hour)
                            + (int) (minutes % sixty) + activity.getString(R.string.bellevio_minute);
                    activity.binding.totalTime.setText(totalTime);
                    // Two numeric scales are matched, 2.0 to 4.3 and 5000 to 7000. In each scale
                    // the lower band shows a blinking alert icon and the upper band a steady full
                    // icon, and a value such as 0 or 4.5 shows the unknown icon.
                    double battery = activity.viewModel.threshold;
                    if (2.0d <= battery && battery <= 3.1d) {
                        activity.binding.ivState.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_battery_alert));
                        Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.blink);
                        activity.binding.ivState.startAnimation(loadAnimation);
                    } else if (3.2d <= battery && battery <= 4.3d) {
                        activity.binding.ivState.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_battery_full_black_24dp));
                        activity.binding.ivState.clearAnimation();
                    } else if (5000.0d <= battery && battery <= 5900.0d) {
                        activity.binding.ivState.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_battery_alert));
                        Animation loadAnimation2 = AnimationUtils.loadAnimation(activity, R.anim.blink);
                        activity.binding.ivState.startAnimation(loadAnimation2);
                    } else if (5901.0d <= battery && battery <= 7000.0d) {
                        activity.binding.ivState.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_battery_full_black_24dp));
                        activity.binding.ivState.clearAnimation();
                    } else {
                        activity.binding.ivState.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_battery_unknown));
                        activity.binding.ivState.clearAnimation();
                    }
                    // state holds the signal value; -1 and -2 show the wifi-off icon with no
                    // animation, and values from -70 to -30 show a steady wifi icon.
                    int signal = activity.viewModel.state;
                    if (signal == -2 || signal == -1) {
                        activity.binding.ivSignal.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_wifi_off));
                        activity.binding.ivSignal.clearAnimation();
                    } else if (!(signal <= -30 && signal >= -70)) {
                        // Signal outside -30..-70: show the wifi icon blinking
                        activity.binding.ivSignal.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_wifi_black_24dp));
                        Animation loadAnimation3 = AnimationUtils.loadAnimation(activity, R.anim.blink);
                        activity.binding.ivSignal.startAnimation(loadAnimation3);
                        return unit;
                    } else {
                        activity.binding.ivSignal.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_wifi_black_24dp));
                        activity.binding.ivSignal.clearAnimation();
                    }
                    return unit;
                }
                default: {
                    // The cast follows mode, and checkNotNull runs on the record before it is
                    // stored as lastSample.
                    BrewData brew = (BrewData) value;
                    Log.i("getBrew", "ENTER");
                    BelleVioViewModel viewModel = activity.viewModel;
                    RuntimeUtils.checkNotNull(brew);
                    viewModel.lastSample = brew;
                    // While firstLoad is false, the one-time setup below runs and then sets the
                    // flag, so later calls skip it unless something clears the flag again.
                    boolean firstLoad = activity.firstLoad;
                    CoroutineScope scope = activity.scope;
                    if (!firstLoad) {
                        Log.i("getBrew", "isUIInit false");
                        activity.binding.toolbarTitle.setTitle(brew.brewTitle);
                        // The second argument is true only when brewCalibSupport is 3 or more.
                        activity.viewModel.converter.configure(brew.brewCalib, brew.brewCalibSupport >= 3);
                        activity.viewModel.originX = brew.brewReferenceTime;
                        // An empty brewCalibTemp leaves the current offset unchanged; text that is
                        // not a number makes parseDouble throw NumberFormatException, which the
                        // catch below rethrows.
                        if (brew.brewCalibTemp.length() > 0) {
                            activity.viewModel.offset = Double.parseDouble(brew.brewCalibTemp);
                        }
                        RuntimeUtils.launch(scope, null, (Function2) (s, c) -> ShowLoadedLabelCoroutineKt.showLoadedLabel(activity, brew, (Continuation) c), 3);
                        DateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                        // brewReferenceTime is in seconds; for example 86400 becomes 86400000 ms,
                        // one day after the epoch, and is formatted as a day/month/year subtitle.
                        activity.binding.toolbarSubTitle.setText(format.format(new Date(brew.brewReferenceTime * 1000)));
                        // The marker and the axis formatter get the reference time known at first
                        // load; they are not rebuilt here if brewReferenceTime changes later.
                        ChartMarkerView brewMarkerView = new ChartMarkerView(activity, brew.brewReferenceTime);
                        brewMarkerView.setChartView(activity.binding.chart1);
                        activity.binding.chart1.setMarker(brewMarkerView);
                        activity.binding.chart1.getXAxis().setValueFormatter(new DateAxisFormatter(brew.brewReferenceTime));
                        // The push topic is subscribed again while the brew is not marked subscribed.
                        if (!brew.firebaseFcmSuscribe) {
                            RuntimeUtils.launch(scope, null, (Function2) (s, c) -> ResubscribeCoroutineKt.resubscribe(activity, brew, (Continuation) c), 3);
                        }
                        activity.firstLoad = true;
                    }
                    // An empty series launches applyBrew to fill it; three or more points build
                    // the chart now and mark it ready and active; with one or two points nothing
                    // happens on this call.
                    if (!activity.chartReady) {
                        Log.i("getBrew", "init chart");
                        if (activity.viewModel.visiblePoints.isEmpty()) {
                            Log.i("getBrew", "init chart empty");
                            RuntimeUtils.launch(scope, null, (Function2) (s, c) -> ApplyBrewCoroutineKt.applyBrew(activity, brew, (Continuation) c), 3);
                        } else if (activity.viewModel.visiblePoints.size() >= 3) {
                            BelleVioActivity.updateChart(activity);
                            activity.chartReady = true;
                            activity.viewModel.active = true;
                        }
                    }
                    // The reading is posted only when its timeMillis differs from the current
                    // metrics timestamp, so an unchanged reading is not posted again; a missing
                    // key throws JSONException.
                    if (brew.brewNewData.length() > 0) {
                        long timeMillis = new JSONObject(brew.brewNewData).getLong("timeMillis");
                        if (timeMillis != activity.viewModel.metrics.timestamp) {
                            RuntimeUtils.launch(scope, null, (Function2) (s, c) -> PostLiveDataResultCoroutineKt.postLiveDataResult(activity, brew, (Continuation) c), 3);
                        }
                    }
                    // reloadBrew is launched on every call while wasResumed is set, because this
                    // code never clears the flag.
                    if (activity.wasResumed) {
                        RuntimeUtils.launch(scope, null, (Function2) (s, c) -> ReloadBrewCoroutineKt.reloadBrew(activity, brew, (Continuation) c), 3);
                    }
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves invoke unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
