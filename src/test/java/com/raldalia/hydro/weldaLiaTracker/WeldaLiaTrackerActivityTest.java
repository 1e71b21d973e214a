/*
 * Opens the archive screen on an ended brew and checks its header, summary values, chart,
 * selection stepping, deletion, gravity unit, series sheet and navigation. open writes the
 * settings and the device list to shared preferences, inserts the brew through the dao, starts the
 * activity with the brew's id, and waits until the device name from that list is shown. stored
 * reads the saved readings back through the dao. under finds a shown value by its constraints to a
 * title. tap sends a down and an up touch event. settle pumps the main looper without asserting,
 * so each caller checks the result afterwards.
 */
package com.raldalia.hydro.weldaLiaTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import brew.BrewDao;
import brew.BrewData;
import brew.BrewMetrics;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldalia.hydro.R;
import com.raldalia.hydro.database.BrewDatabase;
import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The archive screen opened on an ended brew of ten readings, 15360 s apart, temperature offset 0.5. */
@RunWith(RobolectricTestRunner.class)
public class WeldaLiaTrackerActivityTest {
    /**
     * STEP is 4 h 16 min, so reading k is START + k * 15360 seconds.
     */
    static final long START = 1700000000L, STEP = 15360L;

    /**
     * Taken from the app's database singleton when each test instance is made.
     */
    final BrewDao dao = BrewDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).brewDao();
    long id;
    WeldaLiaTrackerActivity activity;
    ActivityController<WeldaLiaTrackerActivity> controller;

    /** Raw tilt for calibration "1000:1:0:0" giving 1.050 - 0.004 k, temperature 18 + k. */
    static List<BrewMetrics> readings() {
        List<BrewMetrics> list = new ArrayList<>();
        for (int k = 0; k < 10; k++) {
            // The angle falls by 4 degrees for each reading, from 50 to 14; for k = 3 the doc
            // comment gives 1.050 - 0.012 = 1.038, the gravity the selection test reads. No
            // battery value is stored.
            list.add(new BrewMetrics(START + k * STEP, 32768 * Math.cos((50 - 4 * k) * 3.14159 / 180), 18.0 + k, null));
        }
        return list;
    }

    static void settle(BooleanSupplier done) throws InterruptedException {
        // Sleeps before each 50 ms step of the looper, and finishes with one 100 ms step, so work
        // posted after the condition holds also runs.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    List<BrewMetrics> stored() {
        try {
            BrewData brew = (BrewData) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao.getBrew(id, c));
            // brewArrayData is parsed back into readings so that deletion can be checked reading
            // by reading.
            return new Gson().fromJson(brew.brewArrayData, new TypeToken<List<BrewMetrics>>() {}.getType());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    void open(boolean plato) throws Exception {
        open(plato, new Gson().toJson(readings()));
    }

    void open(boolean plato, String readings) throws Exception {
        // commit writes at once, so the value is in place before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("PrefSettings", 0).edit().putBoolean("plato", plato).commit();
        // The device list maps the brew's MAC to "Tank 1"; the screen shows that name, and open
        // waits for it as the sign that loading is done.
        RuntimeEnvironment.getApplication().getSharedPreferences("PrefHydrometer", 0).edit()
                .putString("devices", "{\"deviceArray\":[{\"MAC\":\"AA:BB:CC:DD:EE:FF\",\"name\":\"Tank 1\"}]}").commit();
        // Calibration "1000:1:0:0" and offset "0.5" give the values the tests expect; readings is
        // the stored JSON, and "" stores a brew without readings.
        BrewData brew = new BrewData(0L, "AA:BB:CC:DD:EE:FF", START, "Stout", "", readings,
                "1000:1:0:0", "0.5", 2, false, "", false, 0L, true, -1);
        id = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao.insert(brew, c));
        controller = Robolectric.buildActivity(WeldaLiaTrackerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WeldaLiaTrackerActivity.class).putExtra("id", id)).setup();
        activity = controller.get();
        settle(() -> "Tank 1".contentEquals(activity.binding.brewNameText.getText()));
    }

    LineDataSet set(int i) {
        return activity.binding.chart.getLineData().getDataSets().get(i);
    }

    /** Selects the first reading on the chart, then taps next three times. */
    void selectFourth() {
        Entry first = activity.viewModel.points.get(0);
        // Highlights the first point of data set 0 on the chart.
        activity.binding.chart.highlightValue(first.getX(), first.getY(), 0);
        // secondTouchView moves the selection one reading forward.
        for (int i = 0; i < 3; i++) tap(activity.binding.secondTouchView);
    }

    static void tap(View button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Idles between the two events so that whatever the down event posts runs before the up
        // event.
        shadowOf(Looper.getMainLooper()).idle();
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The text shown under a title: the view placed below it and aligned with it. */
    String under(int titleId) {
        // Values are the children of the container whose top is tied to the title's bottom and
        // whose start is tied to the title's start; the first such child is returned.
        ConstraintLayout values = activity.findViewById(R.id.const_main_value_archive);
        for (int i = 0; i < values.getChildCount(); i++) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) values.getChildAt(i).getLayoutParams();
            if (params.topToBottom == titleId && params.startToStart == titleId) {
                return ((TextView) values.getChildAt(i)).getText().toString();
            }
        }
        throw new AssertionError("nothing under " + activity.getResources().getResourceEntryName(titleId));
    }

    static String day(long seconds) {
        // Seconds become milliseconds; the pattern and default locale must match what the screen
        // shows.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    @Test
    public void loadsHeaderChartSummaryAndDeviceName() throws Exception {
        open(false);
        assertEquals("Stout", activity.binding.toolbar.getTitle().toString());
        assertEquals(day(START), under(R.id.textView_title_date_start));
        assertEquals(day(START + 9 * STEP), under(R.id.textView_title_date_off));
        // 9 x 15360 s = 1 d 14 h 24 min.
        assertEquals("1" + activity.getString(R.string.bellevio_day) + "14" + activity.getString(R.string.bellevio_hour)
                + "24" + activity.getString(R.string.bellevio_minute), under(R.id.textView_title_duration));
        assertEquals(10, set(0).getEntryCount());
        // The lowest and highest stored temperatures, 18 and 27, each plus the 0.5 offset.
        assertEquals("18.5\u00b0C", under(R.id.textView_title_thermometer_min));
        assertEquals("27.5\u00b0C", under(R.id.textView_title_thermometer_max));
        // The last reading, k = 9, gives 1.050 - 0.036 = 1.014, shown as 1014.
        assertEquals("1014", under(R.id.textView_title_grav_min));
        assertEquals("1050", under(R.id.textView_title_grav_max));
        assertEquals("4.72%", under(R.id.textView_title_alc));
        // 72.0% equals (1050 - 1014) / (1050 - 1000).
        assertEquals("72.0%", under(R.id.textView_title_att));
        assertEquals("Tank 1", under(R.id.textView_title_name_hydro));
    }

    @Test
    public void durationCountsToTheSecondOfTheLastReading() throws Exception {
        // 90000 s after the start is 1 day 1 hour 0 minutes, not a minute less.
        List<BrewMetrics> readings = readings().subList(0, 2);
        // subList is a view, so this changes the second reading of the list that is written.
        readings.get(1).timestamp = START + 90000;
        open(false, new Gson().toJson(readings));
        assertEquals("1" + activity.getString(R.string.bellevio_day) + "1" + activity.getString(R.string.bellevio_hour)
                + "0" + activity.getString(R.string.bellevio_minute), under(R.id.textView_title_duration));
    }

    @Test
    public void opensABrewWithoutReadings() throws Exception {
        // An empty string in place of readings: no chart data, and the end date and duration show
        // "--".
        open(false, "");
        assertEquals("Stout", activity.binding.toolbar.getTitle().toString());
        assertEquals(day(START), under(R.id.textView_title_date_start));
        assertEquals("Tank 1", under(R.id.textView_title_name_hydro));
        assertNull(activity.binding.chart.getLineData());
        assertEquals("--", under(R.id.textView_title_date_off));
        assertEquals("--", under(R.id.textView_title_duration));

        // The screen made anew (rotation, night mode) from the kept view model.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stout", activity.binding.toolbar.getTitle().toString());
        assertNull(activity.binding.chart.getLineData());
        assertEquals("--", under(R.id.textView_title_date_off));
    }

    @Test
    public void selectedReadingStepsForwardAndBack() throws Exception {
        open(false);
        selectFourth();
        // Index 3 is k = 3: gravity 1.050 - 0.012 = 1.038 and temperature 18 + 3 + 0.5 = 21.5.
        assertEquals(3, activity.selectedEntry);
        assertEquals("1.038", activity.binding.lastGravityText.getText().toString());
        assertEquals("21.5\u00b0C", activity.binding.lastTemperatureText.getText().toString());
        // firstTouchView steps back to k = 2, whose gravity is 1.042.
        tap(activity.binding.firstTouchView);
        assertEquals(2, activity.selectedEntry);
        assertEquals("1.042", activity.binding.lastGravityText.getText().toString());
    }

    @Test
    public void deletingTheSelectedReadingSavesTheOthersUnchanged() throws Exception {
        open(false);
        selectFourth();
        // The delete button asks first; the positive button of the latest dialog confirms.
        activity.binding.thirdButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> stored().size() == 9);
        List<BrewMetrics> expected = readings();
        // remove(int) drops the reading at index 3, the one selected.
        expected.remove(3);
        List<BrewMetrics> saved = stored();
        assertEquals(9, saved.size());
        for (int k = 0; k < 9; k++) {
            assertEquals(expected.get(k).timestamp, saved.get(k).timestamp);
            // The 0.5 offset is applied on display only, never written back.
            assertEquals(expected.get(k).temperature, saved.get(k).temperature, 0.0);
        }
        // The chart is rebuilt with the remaining nine points.
        assertEquals(9, set(0).getEntryCount());
    }

    @Test
    public void opensWithThePlatoUnit() throws Exception {
        open(true);
        // With the "plato" setting on, gravityText carries the °P suffix, and the chart still has
        // all ten points.
        assertEquals("1014\u00b0P", activity.viewModel.gravityText.get());
        assertEquals(10, set(0).getEntryCount());
    }

    @Test
    public void seriesSheetHidesGravity() throws Exception {
        open(false);
        activity.binding.secondButton.performClick();
        ((SwitchMaterial) ShadowDialog.getLatestDialog().findViewById(R.id.switch_chart_gravity)).setChecked(true);
        assertFalse(set(0).isVisible());
        assertTrue(set(1).isVisible());
    }

    @Test
    public void listButtonOpensTheReadingsAndBackFinishes() throws Exception {
        open(false);
        activity.binding.firstButton.performClick();
        // Robolectric records the started intent without opening the readings screen, so its
        // target and id extra can be checked.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MidaTiaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getLongExtra("id", -1));
        Toolbar toolbar = activity.binding.toolbar;
        // The toolbar's navigation button is an ImageButton child, so clicking each such child
        // reaches it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }
}
