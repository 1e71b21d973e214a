/*
 * Drives the readings screen of one stored brew through its UI and checks what it shows and what
 * it writes back to the database. Setup inserts a brew of five raw readings, opens the activity
 * with the brew's id as the "id" extra, and waits until the count text reads 5 and the first row
 * is bound. Tests tap rows, the filter and export buttons, the swipe callback and the snackbar
 * action, then read the count text, the adapter's items, the stored JSON or the exported file. The
 * dao's suspend calls are made blocking through run. await advances the main looper while
 * background work finishes. writeReadings replaces the stored readings while the screen stays
 * open.
 */
package com.raldalia.hydro.midaTiaActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.raldalia.hydro.R;
import com.raldalia.hydro.database.BrewDatabase;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import brew.BrewDao;
import brew.BrewData;
import brew.BrewMetrics;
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

/** The readings screen of one brew of five readings, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class MidaTiaActivityTest {
    /**
     * Base time in seconds; reading i is stored at T0 + 900 i, and the adapter holds it in
     * milliseconds, so reading 2 appears as T0 * 1000 + 1800000.
     */
    private static final long T0 = 1700000000L;
    private BrewDao dao;
    private long id;
    private ActivityController<MidaTiaActivity> controller;
    private MidaTiaActivity activity;

    /** Raw readings as the app stores them: seconds, raw tilt, degrees, raw battery ADC. */
    private static List<BrewMetrics> readings(int from, int to) {
        List<BrewMetrics> list = new ArrayList<>();
        for (int i = from; i < to; i++) {
            // from is inclusive and to exclusive; every reading has the same values apart from its
            // time, so readings(1, 5) rebuilds exactly the stored readings 1 to 4.
            list.add(new BrewMetrics(T0 + i * 900L, 20000.0, 19.75, 3839.0));
        }
        return list;
    }

    private static Object run(kotlin.jvm.functions.Function2<Object, Object, Object> block) {
        try {
            // The lambda gets the scope and the continuation, and runBlocking holds the test
            // thread until the suspend call returns its value.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            // Rethrown unchecked so run can be called inside the lambdas passed to await.
            throw new IllegalStateException(e);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds; each moves the paused main looper on by 20 ms and sleeps 10 ms of
        // real time, so results posted from background threads can arrive.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // Checked once more so a condition still false after the last round fails the test.
        assertTrue(done.getAsBoolean());
    }

    private String count() {
        return activity.binding.brewCountText.getText().toString();
    }

    private RecyclerView list() {
        return activity.binding.brewRecyclerView;
    }

    private void writeReadings(List<BrewMetrics> raw) {
        // The current row is read first so that the update keeps every other column and replaces
        // only brewArrayData.
        BrewData brew = (BrewData) run((s, c) -> dao.getBrew(id, (kotlin.coroutines.Continuation) c));
        brew.brewArrayData = new Gson().toJson(raw);
        run((s, c) -> dao.update(brew, (kotlin.coroutines.Continuation) c));
    }

    @Before
    public void openFiveReadings() throws Exception {
        dao = BrewDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).brewDao();
        // Calibration "1000:0:0:0" reads every tilt as 1.000; the temperature offset is 0.5.
        BrewData brew = new BrewData(0L, "AA:01", T0, "Stout", "", new Gson().toJson(readings(0, 5)), "1000:0:0:0", "0.5", 2, true, "", false, 0L, false, -1);
        id = (Long) run((s, c) -> dao.insert(brew, (kotlin.coroutines.Continuation) c));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MidaTiaActivity.class).putExtra("id", id);
        controller = Robolectric.buildActivity(MidaTiaActivity.class, intent).setup();
        activity = controller.get();
        // The bound view holder is awaited as well, because the list lays out its rows after the
        // count changes and the tests look rows up by position.
        await(() -> count().equals("5") && list().findViewHolderForAdapterPosition(0) != null);
    }

    @Test
    public void listsTheReadingsWithTheirCount() {
        View row = list().findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) row.findViewById(R.id.textView_adapter_brew_list_date)).getText().toString().startsWith("2023/11/1"));
        assertEquals("1.000", ((TextView) row.findViewById(R.id.textView_adapter_brew_list_grav)).getText().toString());
        // 19.75 + 0.5 rounds half up to 20.3; raw battery 3839 shows as 4.2 V.
        assertEquals("20.3", ((TextView) row.findViewById(R.id.textView_adapter_brew_list_temp)).getText().toString());
        assertEquals("4.2V", ((TextView) row.findViewById(R.id.textView_adapter_brew_list_bat)).getText().toString());
        assertEquals("--", ((TextView) row.findViewById(R.id.textView_adapter_brew_list_comment)).getText().toString());
        // The swipe helper and the fast scroller are both attached to the list.
        assertEquals(2, list().getItemDecorationCount());
    }

    @Test
    public void commentedReadingIsTheOnlyOneShownByTheFilter() throws Exception {
        list().findViewHolderForAdapterPosition(2).itemView.performClick();
        // Idling lets the comment sheet show before ShadowDialog is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextInputLayout) sheet.findViewById(R.id.textinput_bottom_add_comment)).getEditText().setText("dry hop");
        sheet.findViewById(R.id.button_save_comment_bottom).performClick();
        await(() -> ((TextView) list().findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.textView_adapter_brew_list_comment)).getText().toString().equals("dry hop"));

        // The first click keeps only the commented reading; the second brings all five back.
        activity.binding.filterButton.performClick();
        await(() -> count().equals("1"));
        assertEquals(T0 * 1000 + 2 * 900_000L, ((BrewMetrics) activity.adapter.items.get(0)).timestamp);
        activity.binding.filterButton.performClick();
        await(() -> count().equals("5"));
    }

    @Test
    public void swipedReadingComesBackOnUndo() throws Exception {
        swipe(1);
        // The snackbar is shown through a message on the main looper.
        await(() -> count().equals("4") && activity.binding.getRoot().findViewById(com.google.android.material.R.id.snackbar_action) != null);
        // Undo is the snackbar's action button.
        activity.binding.getRoot().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        await(() -> count().equals("5"));
        // The restored reading is back at its old position 1, not at the end.
        assertEquals(T0 * 1000 + 900_000L, ((BrewMetrics) activity.adapter.items.get(1)).timestamp);
    }

    @Test
    public void leavingTheScreenSavesTheList() throws Exception {
        swipe(0);
        await(() -> count().equals("4"));
        // Pausing starts the save, which is polled through the dao; the expected JSON is readings
        // 1 to 4 in their raw form, so the save writes seconds and raw values, not the shown ones.
        controller.pause();
        await(() -> ((BrewData) run((s, c) -> dao.getBrew(id, (kotlin.coroutines.Continuation) c))).brewArrayData.equals(new Gson().toJson(readings(1, 5))));
    }

    @Test
    public void exportWritesTheShownReadingsAsCsv() throws Exception {
        // A sixth reading whose comment holds a comma and a line break.
        List<BrewMetrics> raw = readings(0, 6);
        raw.get(5).setLabel("dry hop, 5 g/L\ncold crash");
        // The screen picks up the stored change without being reopened.
        writeReadings(raw);
        await(() -> count().equals("6"));
        activity.binding.exportButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextInputLayout) sheet.findViewById(R.id.textinput_name_export)).getEditText().setText("Stout");
        sheet.findViewById(R.id.button_export_brew_list).performClick();
        File csv = new File(activity.getExternalFilesDir(null), "Floaty_CSV/Stout.csv");
        await(() -> csv.length() > 0 && activity.binding.getRoot().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        List<String> lines = Files.readAllLines(csv.toPath());
        // One header, six readings, and one more line because the line break inside the quoted
        // comment splits that record over two lines.
        assertEquals(8, lines.size());
        assertEquals("Millis,Gravity (SG),Temperature (Celsius),Comments", lines.get(0));
        // Gravity is written as 1.0 rather than 1.000; an empty comment leaves an empty fourth
        // field, and each row ends with a comma.
        assertEquals((T0 * 1000) + ",1.0,20.3,,", lines.get(1));
        // The comment is one quoted field.
        assertEquals((T0 * 1000 + 5 * 900_000L) + ",1.0,20.3,\"dry hop, 5 g/L", lines.get(6));
        assertEquals("cold crash\",", lines.get(7));
        assertEquals(activity.getString(R.string.export_success), ((TextView) activity.binding.getRoot().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void readingsArrivedMeanwhileAreMerged() throws Exception {
        // One new reading after the last one shown; its raw battery 2689 shows as 3.0 V.
        List<BrewMetrics> raw = readings(0, 6);
        // The fourth constructor value is held in scaledTemperature, so this replaces the raw
        // battery of the new reading.
        raw.get(5).scaledTemperature = 2689.0;
        writeReadings(raw);
        await(() -> count().equals("6"));
        assertEquals(T0 * 1000 + 5 * 900_000L, ((BrewMetrics) activity.adapter.items.get(5)).timestamp);
        assertEquals(3.0, ((BrewMetrics) activity.adapter.items.get(5)).scaledTemperature, 0.0);

        // Stored readings that do not hold the last one shown give no point to merge from:
        // nothing is added, and later readings still merge.
        writeReadings(readings(10, 12));
        // A fixed number of rounds instead of await, since the expected result is that the count
        // does not change.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals("6", count());
        // These readings hold reading 5, the last one shown, so reading 6 after it is merged.
        writeReadings(readings(0, 7));
        await(() -> count().equals("7"));
    }

    /** What the attached ItemTouchHelper does when a row is swiped to the left. */
    private void swipe(int position) throws Exception {
        // Relies on the swipe helper being the first decoration attached to the list.
        ItemTouchHelper helper = (ItemTouchHelper) list().getItemDecorationAt(0);
        // The private callback is reached by reflection so that onSwiped can be called without a
        // drag gesture.
        java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list().findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
    }
}
