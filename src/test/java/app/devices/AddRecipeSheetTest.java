/*
 * Checks the add-brew sheet opened from Home, which HomeFragmentTest.start sets up from a
 * saved-devices JSON string before openSheet and deviceRow open and click it. follow stores an
 * active brew through the Room DAO so that device counts as busy. The tests then click device rows
 * and the add button and check the toasts, the name field's error, the selected position and what
 * the database holds.
 */
package app.devices;

import static com.raldalia.hydro.mainActivity.ui.home.HomeFragmentTest.deviceRow;
import static com.raldalia.hydro.mainActivity.ui.home.HomeFragmentTest.openSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.raldalia.hydro.R;
import com.raldalia.hydro.database.BrewDatabase;
import com.raldalia.hydro.mainActivity.MainActivity;
import com.raldalia.hydro.mainActivity.ui.home.HomeFragment;
import com.raldalia.hydro.mainActivity.ui.home.HomeFragmentTest;

import java.util.concurrent.Executors;

import brew.BrewDao;
import brew.BrewData;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The checks of the add-brew sheet, opened from the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class AddRecipeSheetTest {
    /**
     * DAO of the app's database instance, used by follow to insert and by the first test to query.
     */
    private final BrewDao dao = BrewDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).brewDao();
    private MainActivity activity;

    private HomeFragment home(String devices) throws InterruptedException {
        // The devices string is what the Home tab is started with, and the empty string means no
        // saved devices.
        activity = HomeFragmentTest.start(devices);
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** Stores an active brew on the device. */
    private void follow(String mac) throws InterruptedException {
        // The brew has id 0 and the given MAC, and the first test treats that MAC as busy once it
        // is stored.
        BrewData brew = new BrewData(0L, mac, 1700568000L, "Stout", "", "", "", "0", 2, true, "", false, 0L, false, -1);
        // runBlocking waits for the suspend insert, so the brew is stored before the sheet is
        // opened, and the raw Continuation cast matches the lambda's untyped parameter.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao.insert(brew, (Continuation) c));
    }

    @Test
    public void checksTheBusyDeviceTheNameTheVersionAndTheWebhook() throws Exception {
        HomeFragment tab = home("{\"deviceArray\":["
                + "{\"name\":\"Floaty-1\",\"MAC\":\"AA:01\",\"version\":0.0},"
                + "{\"name\":\"Floaty-2\",\"MAC\":\"AA:02\",\"version\":1.0},"
                + "{\"name\":\"Floaty-3\",\"MAC\":\"AA:03\",\"version\":1.0}]}");
        follow("AA:03");
        AddRecipeSheet sheet = openSheet(tab);
        // Row 2 is AA:03, whose brew is active, so the click gives the busy toast and the
        // selection stays at -1.
        deviceRow(sheet, 2).performClick();
        assertEquals(activity.getString(R.string.bottomsheet_tv_statut_hydro_add_recipe), ShadowToast.getTextOfLatestToast());
        assertEquals(-1, sheet.recipeAdapter.selectedPosition);
        View add = sheet.requireView().findViewById(R.id.button_add_recipe);
        // With no name entered, add sets an error on the name field.
        add.performClick();
        assertEquals(activity.getString(R.string.dialog_error_input), sheet.textInputNameRecipe.getError().toString());

        sheet.textInputNameRecipe.getEditText().setText("Stout");
        // Row 0 has version 0.0, so add stops with the version toast even with a name entered.
        deviceRow(sheet, 0).performClick();
        add.performClick();
        assertEquals(activity.getString(R.string.bottomsheet_end_version_0), ShadowToast.getTextOfLatestToast());

        deviceRow(sheet, 1).performClick();
        // Row 1 with the webhook switch on and no webhook entered gives the empty-webhook toast.
        sheet.webHookSwitch.setChecked(true);
        add.performClick();
        assertEquals(activity.getString(R.string.bottomsheet_webhook_recipe_empty), ShadowToast.getTextOfLatestToast());
        // Runs anything the click posted, so a dismissal would already have happened before
        // isAdded is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(sheet.isAdded());
        // The query runs off the main thread, where Room by default refuses to run it, and no
        // active brew is found for AA:02.
        assertNull(Executors.newSingleThreadExecutor().submit(() -> dao.findActiveBrewByMac("AA:02")).get());
    }

    @Test
    public void theListIsLoadedAgainWhenTheStoppedSheetGetsANewView() throws Exception {
        AddRecipeSheet sheet = openSheet(home("{\"deviceArray\":["
                + "{\"name\":\"Floaty-1\",\"MAC\":\"AA:01\",\"version\":1.0},"
                + "{\"name\":\"Floaty-2\",\"MAC\":\"AA:02\",\"version\":1.0}]}"));
        FragmentManager fragments = sheet.getParentFragmentManager();
        // Capping the sheet at CREATED destroys its view, and raising the cap to RESUMED builds a
        // new one.
        fragments.beginTransaction().setMaxLifecycle(sheet, Lifecycle.State.CREATED).commitNow();
        fragments.beginTransaction().setMaxLifecycle(sheet, Lifecycle.State.RESUMED).commitNow();
        // Looks up the second row in the new view, which is there only if the list was loaded
        // again.
        deviceRow(sheet, 1);
    }

    @Test
    public void withoutSavedDevicesItOnlyShowsAToast() throws Exception {
        AddRecipeSheet sheet = openSheet(home(""));
        // With no saved devices, add only shows a toast.
        sheet.requireView().findViewById(R.id.button_add_recipe).performClick();
        assertEquals(activity.getString(R.string.bottomsheet_end_add_recipe_no_floaty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSingleDeviceIsPickedAndFlaggedWhenBusy() throws Exception {
        HomeFragment tab = home("{\"deviceArray\":[{\"name\":\"Floaty-1\",\"MAC\":\"AA:01\",\"version\":1.0}]}");
        follow("AA:01");
        AddRecipeSheet sheet = openSheet(tab);
        // With a single device it is picked at once, the select prompt is hidden and the busy
        // status uses its single-device text.
        assertEquals(0, sheet.selectedIndex);
        assertEquals(View.GONE, sheet.selectHydroText.getVisibility());
        assertEquals(View.VISIBLE, sheet.statusText.getVisibility());
        assertEquals(activity.getString(R.string.bottomsheet_tv_statut_hydro_add_recipe_unitaire), sheet.statusText.getText().toString());
    }
}
