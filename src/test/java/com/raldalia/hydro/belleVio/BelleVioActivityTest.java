/*
 * Drives the live tracker screen under Robolectric against a real brew row. openTracker stores
 * twelve readings plus the newest data, opens BelleVioActivity on the row's id and waits for the
 * chart. Each test then clicks views or saves changed copies of the row through the DAO, and lets
 * settle run the main looper until the screen shows the change. Readings are stored as raw tilt
 * counts for the calibration "1000:1:0:0", so reading k shows as gravity SG[k] and temperature 18
 * + k before the brew's 0.5 offset. The chart is checked by distinct x positions, since the newest
 * reading can be plotted twice.
 */
package com.raldalia.hydro.belleVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import brew.BrewDao;
import brew.BrewData;
import brew.BrewMetrics;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldalia.hydro.R;
import com.raldalia.hydro.database.BrewDatabase;
import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The live tracker opened on a brew of twelve readings, 12800 s apart, temperature offset 0.5. */
@RunWith(RobolectricTestRunner.class)
public class BelleVioActivityTest {
    /**
     * Reading k is taken at START + k * STEP; its chart x is k * STEP, as the day-range test
     * checks.
     */
    static final long START = 1700000000L, STEP = 12800L;
    /**
     * Gravity of reading k in thousandths: the opening brew uses the first twelve, and later tests
     * add the last three.
     */
    static final int[] SG = {1050, 1046, 1042, 1038, 1034, 1030, 1026, 1022, 1018, 1014, 1012, 1010, 1008, 1007, 1006};

    final BrewDao dao = BrewDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).brewDao();
    long id;
    ActivityController<BelleVioActivity> controller;
    BelleVioActivity activity;

    /** Readings from..to-1 as the push service stores them: raw tilt for calibration "1000:1:0:0". */
    static List<BrewMetrics> readings(List<BrewMetrics> list, int from, int to) {
        for (int k = from; k < to; k++) {
            // With gravity = 1000 + angle, SG 1050 is a 50° tilt, stored as 32768 · cos 50° ≈
            // 21063. The temperature 18 + k puts reading 11 at 29, shown as 29.5 with the offset.
            list.add(new BrewMetrics(START + k * STEP, 32768 * Math.cos((SG[k] - 1000) * 3.14159 / 180), 18.0 + k, null));
        }
        // Returns the same list so calls can nest, as readings(readings(...), 12, 13) does.
        return list;
    }

    static String last(int k) {
        // The newest-reading JSON, matching reading k's gravity, temperature and time, with the
        // RSSI -60 and battery 4.0 that the last-data sheet rates.
        return "{\"gravity\":" + SG[k] / 1000.0 + ",\"temperature\":" + (18.0 + k) + ",\"RSSI\":-60,\"bat\":4.0,\"timeMillis\":" + (START + k * STEP) + "}";
    }

    /** One main-thread task at a time, with a pause between for the background work it starts. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // At most 600 rounds of one task plus 10 ms; it never fails, so each test asserts on its
        // own afterwards.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(10);
        }
        // A final 100 ms of looper time lets delayed posts run before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    BrewData stored() {
        try {
            // Blocks the test thread on the suspend lookup by id.
            return (BrewData) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao.getBrew(id, c));
        } catch (InterruptedException e) {
            // Rethrown unchecked so stored() can be called inside BooleanSupplier lambdas.
            throw new AssertionError(e);
        }
    }

    void save(BrewData brew) throws Exception {
        // The non-suspend update runs on a worker and is awaited, so the row has changed before
        // settle starts polling.
        Executors.newSingleThreadExecutor().submit(() -> dao.updateBrew(brew)).get();
    }

    LineDataSet set(int i) {
        // Data set 0 is gravity and 1 is temperature, as the series test shows.
        return activity.binding.chart.getLineData().getDataSets().get(i);
    }

    /** Gravity points at distinct times: the last stored reading may come in twice, once live, at the same place. */
    long shown() {
        // Counting distinct x values folds the newest reading when it is plotted twice.
        return new ArrayList<>(set(0).getValues()).stream().map(Entry::getX).distinct().count();
    }

    @Before
    public void openTracker() throws Exception {
        // last(11) as the newest data matches the final stored reading; the temperature offset is
        // "0.5" and the webhook is empty.
        BrewData brew = new BrewData(0L, "AA:BB:CC:DD:EE:FF", START, "Pale ale", last(11), new Gson().toJson(readings(new ArrayList<>(), 0, 12)),
                "1000:1:0:0", "0.5", 2, true, "", false, 0L, true, -1);
        // The DAO returns the new row's id, which the intent and the later lookups use.
        id = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao.insert(brew, c));
        controller = Robolectric.buildActivity(BelleVioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BelleVioActivity.class).putExtra("id", id)).setup();
        activity = controller.get();
        // Waits for the chart and for the label to show SG[11], 1010, as 1.010.
        settle(() -> activity.chartReady && activity.binding.labelGrav.getText().toString().equals("1.010"));
    }

    @Test
    public void showsChartLastValuesDurationAndStats() {
        assertEquals(12, shown());
        // Reading 11 is 29 °C plus the 0.5 offset.
        assertEquals("29.5", activity.binding.labelAttenuation.getText().toString());
        // ABV (1.050 - 1.010) * 1.05 / 1.010 / 0.789 and apparent attenuation 0.040 / 0.050.
        assertEquals("5.27%", activity.binding.lastGravityText.getText().toString());
        assertEquals("80.0%", activity.binding.lastTemperatureText.getText().toString());
        assertEquals("29.5\u00b0C", activity.viewModel.maxText.get());
        assertEquals("1010", activity.viewModel.minText.get());
        // Reading 11 is 11 · 12800 = 140800 s after the start. One day (86400) leaves 54400, 15
        // hours (54000) leave 400, and 400 s is 6 minutes and 40 s, shown as 6 minutes.
        assertEquals("1" + activity.getString(R.string.bellevio_day) + "15" + activity.getString(R.string.bellevio_hour)
                + "6" + activity.getString(R.string.bellevio_minute), activity.binding.totalTime.getText().toString());
    }

    @Test
    public void durationCountsToTheSecondOfAReadingAtAnyTime() throws Exception {
        // 180000 s after the start is 2 days 2 hours 0 minutes, not a minute less.
        BrewData brew = stored();
        // Moves only the newest reading's time, to 180000 s after the start, keeping its gravity
        // and temperature.
        brew.brewNewData = last(11).replace("\"timeMillis\":" + (START + 11 * STEP), "\"timeMillis\":" + (START + 180000));
        save(brew);
        // Waits on the view model's timestamp, which comes from the saved newest data.
        settle(() -> activity.viewModel.metrics.timestamp == START + 180000);
        assertEquals("2" + activity.getString(R.string.bellevio_day) + "2" + activity.getString(R.string.bellevio_hour)
                + "0" + activity.getString(R.string.bellevio_minute), activity.binding.totalTime.getText().toString());
    }

    @Test
    public void dayRangeKeepsTheLastDayFromThePointADayBeforeTheNewest() throws Exception {
        ((MaterialButtonToggleGroup) activity.findViewById(R.id.toggleButton)).check(R.id.button_hour_data);
        // The newest point is at 11 · STEP = 140800 and a day earlier is 54400. That falls between
        // 4 · STEP = 51200 and 5 · STEP = 64000, and the range starts at the point at 51200. So
        // readings 4 to 11 remain: eight.
        settle(() -> shown() == 8);
        assertEquals(8, shown());
        assertEquals(4 * STEP, set(0).getValues().get(0).getX(), 0f);
        // Visible gravity 1.010..1.034: a spread of 0.006 or more gets 0.01 around it.
        assertEquals(1.044f, activity.binding.chart.getAxisLeft().getAxisMaximum(), 1e-6f);
        assertEquals(1.000f, activity.binding.chart.getAxisLeft().getAxisMinimum(), 1e-6f);
    }

    @Test
    public void seriesSheetHidesTemperature() {
        // Opens the series sheet as a dialog.
        activity.binding.secondaryButton.performClick();
        ((SwitchMaterial) ShadowDialog.getLatestDialog().findViewById(R.id.switch_chart_temp)).setChecked(true);
        assertTrue(set(0).isVisible());
        // Only the temperature set is hidden; gravity stays visible.
        assertFalse(set(1).isVisible());
    }

    @Test
    public void lastDataSheetShowsTheReadingAndSavesItsComment() throws Exception {
        activity.binding.extraButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // SG[11] and 29 + 0.5, both taken from last(11).
        assertEquals("1.010", ((TextView) sheet.findViewById(R.id.textView_SG_bottom_LD)).getText().toString());
        assertEquals("29.5", ((TextView) sheet.findViewById(R.id.textView_temp_bottom_LD)).getText().toString());
        // Battery 4.0 and RSSI -60 from last(11) both rate as good.
        assertEquals(activity.getString(R.string.bottomsheet_bat_good), ((TextView) sheet.findViewById(R.id.textView_bat_bottom_LD)).getText().toString());
        assertEquals(activity.getString(R.string.bottomsheet_rssi_good) + " (RSSI : -60 dBm)",
                ((TextView) sheet.findViewById(R.id.textView_rssi_bottom_LD)).getText().toString());
        EditText comment = ((TextInputLayout) sheet.findViewById(R.id.textinput_comment_bottom_LD)).getEditText();
        comment.setText("Dry hop");
        // Pressing done on the keyboard is what saves the comment.
        comment.onEditorAction(EditorInfo.IME_ACTION_DONE);
        List<BrewMetrics> history = new ArrayList<>();
        settle(() -> {
            // Refilled on every poll, so history holds the latest read when the loop ends.
            history.clear();
            history.addAll(new Gson().<List<BrewMetrics>>fromJson(stored().brewArrayData, new TypeToken<List<BrewMetrics>>() {}.getType()));
            // Reading 11 is the newest, the one the sheet shows.
            return "Dry hop".equals(history.get(11).comment);
        });
        assertEquals("Dry hop", history.get(11).comment);
        // The reading before it keeps an empty comment: only the shown reading changed.
        assertEquals("", history.get(10).comment);
    }

    @Test
    public void newReadingsAppearWhileOpenAndAfterResume() throws Exception {
        BrewData brew = stored();
        // Reading 12 is added to the history here and made the newest data on the next line.
        brew.brewArrayData = new Gson().toJson(readings(readings(new ArrayList<>(), 0, 12), 12, 13));
        brew.brewNewData = last(12);
        save(brew);
        // Waits for both the new point and the live label.
        settle(() -> shown() == 13 && activity.binding.labelGrav.getText().toString().equals("1.008"));
        assertEquals(13, shown());
        assertEquals("1.008", activity.binding.labelGrav.getText().toString());

        // A pause and resume while nothing has changed yet.
        controller.pause().resume();
        // Readings stored while the screen was away are reloaded on resume (stored here apart from
        // the last reading: the reload and the live update run at once and race in the app).
        brew.brewArrayData = new Gson().toJson(readings(readings(new ArrayList<>(), 0, 12), 12, 15));
        save(brew);
        settle(() -> shown() == 15);
        assertEquals(15, shown());
        // Point 13 carries SG[13], 1007, as 1.007.
        assertEquals(1.007f, set(0).getValues().get(13).getY(), 0f);
        // Reading 14 is already stored, so the live update lands on its existing x.
        brew.brewNewData = last(14);
        save(brew);
        settle(() -> activity.binding.labelGrav.getText().toString().equals("1.006"));
        assertEquals("1.006", activity.binding.labelGrav.getText().toString());
        // Still 15 distinct x values: the live reading doubles point 14 instead of adding a point.
        assertEquals(15, shown());
    }

    @Test
    public void listButtonOpensTheReadingsAndBackFinishes() {
        activity.binding.primaryButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The list button opens MidaTiaActivity on the same brew id.
        assertEquals(MidaTiaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getLongExtra("id", -1));
        Toolbar toolbar = activity.binding.toolbar;
        // The toolbar's up button is an ImageButton child; clicking it finishes the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }
}
