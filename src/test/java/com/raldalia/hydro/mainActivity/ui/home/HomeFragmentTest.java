/*
 * Exercises the Home tab against the app's brew database with two saved devices. Before each test
 * the Firebase init provider is set up, the brew table is emptied, and MainActivity is opened on
 * Home. Tests then insert brews through the DAO or add them through the AddRecipeSheet, and wait
 * on the adapter's list and its bound cards. They cover the empty text, card formatting, adding
 * with the push subscription working and failing, swipes that end or delete with the dialog
 * cancelled or confirmed, and the tap intent. start, openSheet, deviceRow and await are public and
 * static, so they need no instance of this class.
 */
package com.raldalia.hydro.mainActivity.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FcmStandIn;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.provider.FirebaseInitProvider;
import com.raldalia.hydro.R;
import com.raldalia.hydro.belleVio.BelleVioActivity;
import com.raldalia.hydro.database.BrewDatabase;
import com.raldalia.hydro.mainActivity.MainActivity;
import com.raldalia.hydro.mainActivity.ui.archive.ArchiveFragment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.devices.AddRecipeSheet;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The Home tab of MainActivity with two saved devices, Floaty-1 (AA:01) and Floaty-2 (AA:02). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Floaty-2 is stored first, yet add expects row 0 of the sheet to be AA:01 and row 1 to be
     * AA:02, so the sheet's row order does not follow this array.
     */
    static final String DEVICES = "{\"deviceArray\":["
            + "{\"name\":\"Floaty-2\",\"MAC\":\"AA:02\",\"version\":1.0},"
            + "{\"name\":\"Floaty-1\",\"MAC\":\"AA:01\",\"version\":1.0}]}";
    private BrewDao dao;
    private MainActivity activity;
    private HomeFragment tab;

    /**
     * Tries at most 300 rounds of 20 ms looper time plus 10 ms of real sleep, then fails the test
     * through the assert if the condition never held.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            // idleFor moves the clock too, so the layout frames run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Empties brew_data_table (off the main thread, as Room asks), then opens MainActivity on Home. */
    public static MainActivity start(String devices) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PrefSettings", 0).edit().putBoolean("firstwelcome", false).commit();
        app.getSharedPreferences("PrefHydrometer", 0).edit().putString("devices", devices).commit();
        // The thread is joined before the activity opens, so the new screen never sees rows left
        // by an earlier test.
        Thread clear = new Thread(() -> BrewDatabase.Companion.getInstance(app).clearAllTables());
        clear.start();
        clear.join();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the Home fragment attach before callers look it up.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps the add button and waits until the sheet has its device list. */
    public static AddRecipeSheet openSheet(HomeFragment tab) throws InterruptedException {
        tab.requireView().findViewById(R.id.button_add_brew).performClick();
        ShadowLooper.idleMainLooper();
        // The sheet is shown in the tab's child fragment manager under the tag add_to_album.
        AddRecipeSheet sheet = (AddRecipeSheet) tab.getChildFragmentManager().findFragmentByTag("add_to_album");
        await(() -> sheet.recipeList != null);
        return sheet;
    }

    public static View deviceRow(AddRecipeSheet sheet, int position) throws InterruptedException {
        // A position beyond the sheet's list never gets a holder, so await fails there instead of
        // the next line throwing.
        await(() -> sheet.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return sheet.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private long insert(String title, String mac, boolean active, String data, String calibTemp) {
        // Every brew starts at 1700568000 s, the date the card test expects. Only the title, MAC,
        // active flag, data JSON and calibTemp come from the caller.
        BrewData brew = new BrewData(0L, mac, 1700568000L, title, data, "", "", calibTemp, 2, active, "", false, 0L, false, -1);
        return (Long) run((s, c) -> dao.insert(brew, (Continuation) c));
    }

    private BrewData stored(long id) {
        return (BrewData) run((s, c) -> dao.getBrew(id, (Continuation) c));
    }

    /**
     * Same bridge as in the Archive test: the lambda's second argument is the Continuation the
     * suspend DAO call needs, and the checked InterruptedException is rethrown unchecked.
     */
    private static Object run(kotlin.jvm.functions.Function2<Object, Object, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the first record with this title, or null while the list is unset or the brew is not
     * in it. Tests use null to mean "not listed".
     */
    private BrewRecord record(String title) {
        for (int i = 0; tab.adapter.items != null && i < tab.adapter.items.size(); i++) {
            if (tab.adapter.items.get(i).title.equals(title)) {
                return tab.adapter.items.get(i);
            }
        }
        return null;
    }

    /**
     * Null until the record exists and its row has been laid out, so await can poll for it.
     */
    private View card(String title) {
        BrewRecord record = record(title);
        RecyclerView.ViewHolder holder = record == null ? null
                : tab.mRecyclerView.findViewHolderForAdapterPosition(tab.adapter.items.indexOf(record));
        return holder == null ? null : holder.itemView;
    }

    private String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Before
    public void openHomeTab() throws Exception {
        // What the system does at start: the manifest's provider starts the default FirebaseApp.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.raldalia.hydro.firebaseinitprovider");
        dao = BrewDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).brewDao();
        activity = start(DEVICES);
        tab = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    @Test
    public void listsTheActiveBrewsLiveWithTheEmptyTextWhenThereIsNone() throws Exception {
        // With no brews the empty text must show and the list must be gone.
        TextView empty = tab.requireView().findViewById(R.id.textView_home_empty);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.mRecyclerView.getVisibility());

        // Porter is not active, so it must never be listed. Stout is active and carries one
        // reading.
        insert("Porter", "AA:01", false, "", "0");
        insert("Stout", "AA:02", true, "{\"timeMillis\":1700568000000,\"gravity\":1.05,\"temperature\":20.5}", "0.75");
        await(() -> card("Stout") != null);
        View card = card("Stout");
        // The view named for time shows the device name, found from DEVICES by the brew's MAC.
        assertEquals("Floaty-2", text(card, R.id.textView_adapter_AB_time));
        assertEquals("21/11/2023", text(card, R.id.textView_adapter_active_brew_date_start));
        // A gravity of 1.05 is shown with three decimals, as 1.050.
        assertEquals("1.050", text(card, R.id.textView_adapter_AB_grav));
        // 20.5 + 0.75 = 21.25, rounded half up to one decimal.
        assertEquals("21.3", text(card, R.id.textView_adapter_AB_temp));
        assertNull(record("Porter"));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void addsTwoBrewsThroughTheSheet() throws Exception {
        // The push server answers: the brew on the device's topic is marked subscribed.
        FcmStandIn.topics.clear();
        long stout = add("Stout", 0, "AA:01");
        BrewData brew = stored(stout);
        assertEquals("Stout", brew.brewTitle);
        assertTrue(brew.brewStatus);
        // The subscribed flag is written after the push call returns, so it is awaited rather than
        // read at once.
        await(() -> stored(stout).firebaseFcmSuscribe);
        // The topic is the MAC with ':' replaced by '-': AA:01 becomes AA-01.
        assertEquals(List.of("AA-01"), FcmStandIn.topics);
        await(() -> card("Stout") != null);
        assertEquals("Floaty-1", text(card("Stout"), R.id.textView_adapter_AB_time));

        // The push server cannot be reached: the subscription fails and the brew stays unsubscribed.
        FcmStandIn.reachable = false;
        try {
            long saison = add("Saison", 1, "AA:02");
            // A failed subscription shows only as this log line under the tag INIT_FINISH, and no
            // new topic is recorded.
            await(() -> ShadowLog.getLogsForTag("INIT_FINISH").stream().anyMatch(log -> log.msg.equals("Firebase suscribe FAIL")));
            assertEquals(List.of("AA-01"), FcmStandIn.topics);
            await(() -> card("Stout") != null && card("Saison") != null);
            assertEquals("Floaty-2", text(card("Saison"), R.id.textView_adapter_AB_time));
            // The listed card must carry the same id the database assigned.
            assertEquals(saison, record("Saison").id);
            assertFalse(stored(saison).firebaseFcmSuscribe);
        } finally {
            FcmStandIn.reachable = true;
            FcmStandIn.topics.clear();
        }
    }

    /** Adds a brew through the sheet on the device in the given row; returns its id once stored. */
    private long add(String title, int row, String mac) throws Exception {
        AddRecipeSheet sheet = openSheet(tab);
        // The title goes into the sheet's text field, the chosen device row is tapped, and then
        // the add button is pressed.
        sheet.textInputNameRecipe.getEditText().setText(title);
        deviceRow(sheet, row).performClick();
        sheet.requireView().findViewById(R.id.button_add_recipe).performClick();
        // findActiveBrewByMac is a blocking DAO call, and Room refuses such queries on the main
        // thread, so it runs on this worker.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // Waits until the sheet has closed and the DAO finds an active brew on that MAC; its
        // brewId is the new row's id.
        await(() -> !sheet.isAdded() && find(worker, mac) != null);
        return find(worker, mac).brewId;
    }

    private BrewData find(ExecutorService worker, String mac) {
        try {
            // Checked exceptions from the worker are rethrown unchecked, so await's lambda can
            // call this.
            return worker.submit(() -> dao.findActiveBrewByMac(mac)).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void swipeEndsDeletesOrPutsTheBrewBack() throws Exception {
        long stout = insert("Stout", "AA:01", true, "", "0");
        long saison = insert("Saison", "AA:02", true, "", "0");
        await(() -> card("Stout") != null && card("Saison") != null);

        // Left then the negative button, and right then a cancelled dialog: neither may remove the
        // card or end the brew.
        swipe("Stout", ItemTouchHelper.LEFT);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        swipe("Stout", ItemTouchHelper.RIGHT);
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertNotNull(card("Stout"));
        assertTrue(stored(stout).brewStatus);

        // Right then confirm ends the brew: the row stays in the database with brewStatus false
        // and leaves the Home list.
        swipe("Stout", ItemTouchHelper.RIGHT);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> record("Stout") == null);
        assertFalse(stored(stout).brewStatus);

        // Left then confirm deletes the row outright. With no active brews left, the empty text
        // comes back.
        swipe("Saison", ItemTouchHelper.LEFT);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ((TextView) tab.requireView().findViewById(R.id.textView_home_empty)).getVisibility() == View.VISIBLE);
        assertNull(stored(saison));

        // The ended brew is on the Archive tab.
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_archive);
        ShadowLooper.idleMainLooper();
        ArchiveFragment archive = (ArchiveFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        await(() -> archive.adapter.items != null && archive.adapter.items.size() == 1 && archive.adapter.items.get(0).id == stout);
    }

    @Test
    public void tapOpensTheLiveTracker() throws Exception {
        long stout = insert("Stout", "AA:01", true, "", "0");
        await(() -> card("Stout") != null);
        // Here the click goes to the card root itself.
        card("Stout").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BelleVioActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(stout, started.getLongExtra("id", -1));
    }

    /** What the tab's ItemTouchHelper does when a card is swiped. */
    private void swipe(String title, int direction) throws Exception {
        // Assumes the ItemTouchHelper is the first decoration. The private callback is read by
        // reflection and given the holder for the titled brew's current position.
        ItemTouchHelper helper = (ItemTouchHelper) tab.mRecyclerView.getItemDecorationAt(0);
        java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        RecyclerView.ViewHolder holder = tab.mRecyclerView.findViewHolderForAdapterPosition(tab.adapter.items.indexOf(record(title)));
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(holder, direction);
        ShadowLooper.idleMainLooper();
    }
}
