/*
 * Drives the Archive tab against the app's Room database. Before each test it empties the table,
 * inserts two ended brews on device AA:02 through the DAO, and saves that device as Floaty-2 with
 * the welcome marked as seen. It then opens MainActivity, switches to Archive and waits until both
 * cards are bound. The tests read the bound cards, call the swipe callback directly and answer the
 * delete dialog, and check the tap intent. Suspend DAO calls are made from Java through
 * runBlocking, and await pumps the main looper so that results posted back to it arrive.
 */
package com.raldalia.hydro.mainActivity.ui.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldalia.hydro.R;
import com.raldalia.hydro.database.BrewDatabase;
import com.raldalia.hydro.mainActivity.MainActivity;
import com.raldalia.hydro.weldaLiaTracker.WeldaLiaTrackerActivity;

import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import brew.BrewDao;
import brew.BrewData;
import brew.BrewRecord;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Archive tab of MainActivity, with two ended brews on one known device. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveFragmentTest {
    private BrewDao dao;
    /**
     * Row ids returned by the two inserts; the tests find rows, cards and stored brews by them.
     */
    private long first;
    private long second;
    private MainActivity activity;
    private ArchiveFragment tab;

    /**
     * Tries at most 300 rounds, each advancing the paused main looper by 20 ms and sleeping 10 ms
     * of real time so database threads can finish. That is about 6 s of looper time and 3 s of
     * sleep. If the condition still fails, the final assert fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Calls a suspend DAO method from Java: the lambda is the coroutine body, and its second
     * argument is the Continuation that must be handed on to the suspend function. The checked
     * InterruptedException is rethrown unchecked so callers need no throws clause.
     */
    private static Object run(kotlin.jvm.functions.Function2<Object, Object, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private long endedBrew(String title, long start) {
        // Only the title and start time vary between calls, and every brew is on AA:02. The id
        // that insert returns is what row, card and stored match against.
        BrewData brew = new BrewData(0L, "AA:02", start, title, "", "[]", "", "0", 2, false, "", false, 0L, false, -1);
        return (Long) run((s, c) -> dao.insert(brew, (Continuation) c));
    }

    private BrewData stored(long id) {
        return (BrewData) run((s, c) -> dao.getBrew(id, (Continuation) c));
    }

    /**
     * Scans the adapter's current list for the id and gives -1 while the list is null or after the
     * brew has left it. The delete test uses -1 as its sign that the brew is gone.
     */
    private int row(long id) {
        for (int i = 0; tab.adapter.items != null && i < tab.adapter.items.size(); i++) {
            if (tab.adapter.items.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    private View card(long id) {
        // The holder is null until the RecyclerView has laid out that row, so card returns null
        // and await keeps polling.
        RecyclerView.ViewHolder holder = tab.mRecyclerView.findViewHolderForAdapterPosition(row(id));
        return holder == null ? null : holder.itemView;
    }

    @Before
    public void openArchiveTab() throws Exception {
        // Marks the welcome as seen and saves one device. The card's device name is looked up from
        // this entry by the brew's MAC.
        RuntimeEnvironment.getApplication().getSharedPreferences("PrefSettings", 0).edit().putBoolean("firstwelcome", false).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("PrefHydrometer", 0).edit()
                .putString("devices", "{\"deviceArray\":[{\"MAC\":\"AA:02\",\"name\":\"Floaty-2\"}]}").commit();
        BrewDatabase database = BrewDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        // The database outlives each test; start from an empty table.
        Executors.newSingleThreadExecutor().submit(database::clearAllTables).get();
        dao = database.brewDao();
        first = endedBrew("Porter", 1700000000L);
        second = endedBrew("Saison", 1700568000L);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_archive);
        // Runs the tab-switch transaction so the next line finds the ArchiveFragment.
        shadowOf(Looper.getMainLooper()).idle();
        tab = (ArchiveFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The list loads from the database asynchronously, so the tests start only once both rows
        // are bound.
        await(() -> card(first) != null && card(second) != null);
    }

    @Test
    public void listsTheEndedBrewsWithDateAndDevice() {
        // Non-null here because the @Before waited for this card.
        View card = card(second);
        assertEquals("Saison", ((TextView) card.findViewById(R.id.title_adapter_archive_brew)).getText().toString());
        assertEquals("Floaty-2", ((TextView) card.findViewById(R.id.textView_hydro_name_archive)).getText().toString());
        // 1700568000 s is noon UTC on 21/11/2023.
        assertEquals("21/11/2023", ((TextView) card.findViewById(R.id.textView_adapter_archive_brew_date_start)).getText().toString());
    }

    @Test
    public void deleteDialogKeepsTheBrewOnCancelAndDeletesItOnConfirm() throws Exception {
        // First round: the negative button must leave the stored brew in place.
        swipe(row(first));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(stored(first));

        // Second round: confirming deletes the brew. The wait covers the list update, and stored
        // then reads the database directly.
        swipe(row(first));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> row(first) == -1);
        assertNull(stored(first));
        // Deleting one brew must leave the other listed.
        assertTrue(row(second) != -1);
    }

    @Test
    public void tapOpensTheArchivedBrewScreen() {
        // The click listener sits on the inner const_adapter_archive_brew view, so the click goes
        // there and not to the card root.
        card(first).findViewById(R.id.const_adapter_archive_brew).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeldaLiaTrackerActivity.class.getName(), started.getComponent().getClassName());
        // The -1 default makes a missing id extra fail.
        assertEquals(first, started.getLongExtra("id", -1));
    }

    /** What the tab's ItemTouchHelper does when a card is swiped to the left. */
    private void swipe(int position) throws Exception {
        // Assumes the ItemTouchHelper is the list's first item decoration. Its callback is a
        // private field, so it is read by reflection, and onSwiped is called without any touch
        // gesture.
        ItemTouchHelper helper = (ItemTouchHelper) tab.mRecyclerView.getItemDecorationAt(0);
        java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(tab.mRecyclerView.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
