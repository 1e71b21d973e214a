/*
 * Opens MainActivity on the Settings tab with chosen saved devices and checks the device list, its
 * management sheet and the add-device sheet. It also checks the dark-mode dialog and its stored
 * value, the webhook toggle, the notice and link rows, and the add-device and calibration flows.
 * Those flows depend on a one-time tutorial, Bluetooth permissions and having saved devices.
 * Sheets are found by the tag add_to_album, and their results are fed back by calling
 * onActivityResult directly.
 */
package com.raldalia.hydro.mainActivity.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldalia.hydro.R;
import com.raldalia.hydro.calibrationActivity.CalibrationActivity;
import com.raldalia.hydro.mainActivity.MainActivity;
import com.raldalia.hydro.tutoActivity.WelcomeActivity;

import java.util.function.BooleanSupplier;

import app.device.ui.ManageFloatyDialog;
import app.devices.AddBrewSheet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Settings tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * Two devices named with a "Floaty-" prefix. The list row shows the name without it, so
     * "Floaty-One" appears as "One".
     */
    static final String TWO = "{\"deviceArray\":[{\"name\":\"Floaty-One\",\"MAC\":\"AA:01\"},"
            + "{\"name\":\"Floaty-Two\",\"MAC\":\"AA:02\"}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private SettingsFragment tab;

    /**
     * Unlike the other tabs' helpers, this one runs only the tasks already due on the main looper
     * and does not move the clock forward. It fails after 300 rounds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens MainActivity (welcome already seen) with these saved devices, then the Settings tab. */
    private void open(String devices) throws InterruptedException {
        app.getSharedPreferences("PrefSettings", 0).edit().putBoolean("firstwelcome", false).commit();
        // open("") saves an empty string as the device list, which the tests use as "no devices".
        app.getSharedPreferences("PrefHydrometer", 0).edit().putString("devices", devices).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_settings);
        ShadowLooper.idleMainLooper();
        tab = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The device list loads asynchronously, and a non-null items list means it has loaded.
        await(() -> tab.mAdapterRecyclerDevice.items != null);
    }

    private void tap(int id) {
        // The view is looked up in the activity, so any view on screen can be tapped. The idle
        // lets its handlers finish.
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private Intent next() {
        // Pops the next intent the activity started, or null if there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void savedDevicesAreListedAndFollowTheSheets() throws Exception {
        open(TWO);
        RecyclerView list = activity.findViewById(R.id.recycler_settings_devices);
        // Measuring and laying out by hand gives the RecyclerView a size, so it creates rows; 1000
        // by 2000 holds both.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        assertEquals("One", ((TextView) list.getChildAt(0).findViewById(R.id.card_device_name)).getText().toString());

        // A tap on a row opens its management sheet, aimed back at this tab with code 2.
        shadowOf(app).grantPermissions(SettingsFragment.bluetoothPermissions);
        list.getChildAt(1).findViewById(R.id.const_adapter_card_device).performClick();
        ShadowLooper.idleMainLooper();
        ManageFloatyDialog sheet = (ManageFloatyDialog) activity.getSupportFragmentManager().findFragmentByTag("add_to_album");
        assertEquals("AA:02", sheet.requireArguments().getString("MAC"));
        // Request code 2 routes the sheet's result back to this tab, which getTargetFragment
        // returns on the next line.
        assertEquals(2, sheet.getTargetRequestCode());

        // The sheet removed the device: its row and its saved entry go.
        sheet.getTargetFragment().onActivityResult(2, 0, new Intent().putExtra("position", 1));
        assertEquals(1, tab.mAdapterRecyclerDevice.a());
        String saved = app.getSharedPreferences("PrefHydrometer", 0).getString("devices", "");
        assertEquals(1, new JSONObject(saved).getJSONArray("deviceArray").length());

        // The add-device sheet returned a device: a row is added.
        tab.onActivityResult(3, 1, new Intent().putExtra("name", "Floaty-New").putExtra("mac", "AA:03").putExtra("ssid", "home"));
        assertEquals(2, tab.mAdapterRecyclerDevice.a());
    }

    @Test
    public void darkModeChoiceIsAppliedStoredAndReadByTheNextScreen() throws Exception {
        SharedPreferences pref = app.getSharedPreferences("PrefSettings", 0);
        // Dialog order is follow-system, dark, light; they map to -1, 2, 1. Each choice recreates
        // the screen, so each is made on a freshly opened one.
        int[] modes = {-1, 2, 1};
        for (int item : new int[]{0, 2, 1}) {
            open("");
            tap(R.id.linear_darkmode);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            ShadowLooper.idleMainLooper();
            assertEquals(modes[item], pref.getInt("darkmode", -100));
            assertEquals(modes[item], AppCompatDelegate.getDefaultNightMode());
        }
        // After resetting the process-wide mode, a fresh MainActivity must read the stored 2 back
        // and apply it as MODE_NIGHT_YES.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void rowsFlipWebhookShowNoticesAndStartIntents() throws Exception {
        open("");
        TextView webhook = activity.findViewById(R.id.textview_webhook_check);
        assertEquals(activity.getString(R.string.settings_webhook_never), webhook.getText().toString());
        // Each tap flips iswebhookcheck and switches the label between never and always.
        tap(R.id.linear_webhook_check);
        assertEquals(activity.getString(R.string.settings_webhook_always), webhook.getText().toString());
        assertTrue(app.getSharedPreferences("PrefSettings", 0).getBoolean("iswebhookcheck", false));
        tap(R.id.linear_webhook_check);
        assertEquals(activity.getString(R.string.settings_webhook_never), webhook.getText().toString());

        tap(R.id.linear_unit_grav);
        // The gravity-unit row only shows the coming-soon toast.
        assertEquals(activity.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());

        tap(R.id.const_mail_developer);
        // The started intent carries the mail intent in EXTRA_INTENT, and that inner intent is
        // what is checked.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        tap(R.id.const_youtube);
        // Each link row starts an intent on its URI, and only the scheme is compared.
        assertEquals("vnd.youtube", next().getData().getScheme());
        tap(R.id.const_buy);
        assertEquals("https", next().getData().getScheme());
        tap(R.id.const_note);
        assertEquals("market", next().getData().getScheme());
    }

    @Test
    public void addDeviceShowsTutorialOnceThenAsksPermissionsThenOpensSheet() throws Exception {
        open("");
        SharedPreferences pref = app.getSharedPreferences("PrefSettings", 0);
        tap(R.id.button_add_devices);
        // The first tap shows the tutorial with state 2 and clears firsthowtouse, so the tutorial
        // is not shown on the next tap.
        Intent tuto = next();
        assertEquals(WelcomeActivity.class.getName(), tuto.getComponent().getClassName());
        assertEquals(2, tuto.getIntExtra("state", 0));
        assertFalse(pref.getBoolean("firsthowtouse", true));

        // Without the permissions the next tap asks for them and opens no sheet.
        tap(R.id.button_add_devices);
        // The permission request is recorded as a started intent with the platform's
        // request-permissions action and the permission names in its extra.
        Intent ask = next();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        assertArrayEquals(SettingsFragment.bluetoothPermissions,
                ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("add_to_album"));

        shadowOf(app).grantPermissions(SettingsFragment.bluetoothPermissions);
        tap(R.id.button_add_devices);
        AddBrewSheet sheet = (AddBrewSheet) activity.getSupportFragmentManager().findFragmentByTag("add_to_album");
        // Request code 3 is the code whose result adds a device row in the first test.
        assertEquals(3, sheet.getTargetRequestCode());
    }

    @Test
    public void calibrationNeedsDevicesAndPermissions() throws Exception {
        open("");
        shadowOf(app).grantPermissions(SettingsFragment.bluetoothPermissions);
        tap(R.id.linear_calibration);
        // With permissions granted but no saved devices, tapping calibration starts nothing.
        assertNull(next());

        // A new activity with two devices, with permissions still granted in this test, opens
        // CalibrationActivity.
        open(TWO);
        tap(R.id.linear_calibration);
        assertEquals(CalibrationActivity.class.getName(), next().getComponent().getClassName());
    }
}
