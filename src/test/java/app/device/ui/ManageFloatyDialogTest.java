/*
 * Robolectric tests that drive the device sheet against a hydrometer object that advertises and
 * answers through the shadow Bluetooth stack. setUp saves one device in the PrefHydrometer JSON,
 * binds a real BluetoothLeService, and opens MainActivity on the Settings tab. It then clicks the
 * single device row so the sheet opens for that device. Each test connects through connect(),
 * presses sheet buttons through click(), and checks the hydrometer's fields, the sheet's view
 * model and the saved JSON. Tests poll with await() because Bluetooth replies and uploads finish
 * on other threads.
 */
package app.device.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.InputType;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import brew.BrewDao;
import brew.BrewData;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.provider.FirebaseInitProvider;
import com.raldalia.hydro.R;
import com.raldalia.hydro.database.BrewDatabase;
import com.raldalia.hydro.mainActivity.MainActivity;
import com.raldalia.hydro.mainActivity.ui.home.BluetoothLeService;
import com.raldalia.hydro.mainActivity.ui.settings.SettingsFragment;
import com.shawnlin.numberpicker.NumberPicker;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInHydrometer;

/** The device sheet, opened from a device row in Settings, with the stand-in hydrometer in range. */
@RunWith(RobolectricTestRunner.class)
public class ManageFloatyDialogTest {
    /**
     * The saved entry, the hydrometer and the brew inserted in angleAndOffsetCalibrations all
     * share this address, so the sheet matches them to one device.
     */
    private static final String MAC = "24:6F:28:A1:B2:C3";
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInHydrometer hydrometer = new StandInHydrometer(MAC, "Floaty-Tank1");
    private SharedPreferences prefs;
    private MainActivity activity;
    private ManageFloatyDialog sheet;

    /**
     * Runs the main-looper tasks due within 50 ms of looper time, which covers work posted by a
     * click. It does not wait for other threads.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 4 s of the main looper's time and 8 s of real time: the upload runs on real threads.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        // Fails the test if the condition still does not hold after the last poll.
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        app.getSharedPreferences("PrefSettings", 0).edit().putBoolean("firstwelcome", false).putBoolean("firsthowtouse", false).commit();
        prefs = app.getSharedPreferences("PrefHydrometer", 0);
        // The saved version 2.7 and sleepTime 15 are the values that
        // showsSavedSettingsThenScansAndConnects later reads back from the view model.
        JSONObject device = new JSONObject().put("name", "Floaty-Tank1").put("MAC", MAC).put("version", 2.7)
                .put("sleepTime", 15).put("ssid", "Brewery").put("support", 2);
        prefs.edit().putString("devices", new JSONObject().put("deviceArray", new org.json.JSONArray().put(device)).toString()).commit();
        shadowOf(app).grantPermissions(SettingsFragment.bluetoothPermissions);
        // What the system does at start: the manifest's provider starts the default FirebaseApp.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.raldalia.hydro.firebaseinitprovider");
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        // A bind from the app to BluetoothLeService then receives this service object's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, BluetoothLeService.class),
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        hydrometer.ssid = "Brewery";
        // The hydrometer is switched on before the activity starts, so it is already in range when
        // the app scans.
        hydrometer.switchOn(app);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_settings);
        idle();
        RecyclerView list = settings().requireView().findViewById(R.id.recycler_settings_devices);
        // The count 1 matches the single entry in deviceArray, so this waits until the list has
        // loaded the saved device.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // RecyclerView creates child views only after measure and layout. Without these two calls,
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.const_adapter_card_device).performClick();
        idle();
        // The sheet is looked up by the tag it is shown with.
        sheet = (ManageFloatyDialog) activity.getSupportFragmentManager().findFragmentByTag("add_to_album");
        await(() -> "Floaty-Tank1".equals(sheet.viewModel.deviceName.get()));
    }

    @After
    public void tearDown() {
        // Being in @After, this runs after every test, whether the test passes or fails.
        hydrometer.switchOff();
    }

    private SettingsFragment settings() {
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private void click(int id) {
        sheet.requireView().findViewById(id).performClick();
        idle();
    }

    private TextInputLayout input(int id) {
        return sheet.requireView().findViewById(id);
    }

    private void connect() throws InterruptedException {
        click(R.id.imageButton_ble_dmp);
        assertTrue(hydrometer.advertise());
        // Both conditions are required, so every test that uses connect() can rely on a firmware
        // version that has already been read.
        await(() -> Boolean.TRUE.equals(sheet.viewModel.isConnected.getValue()) && sheet.viewModel.firmwareVersion > 0);
    }

    /**
     * A JSON error becomes an AssertionError, because await's BooleanSupplier cannot throw checked
     * exceptions.
     */
    private JSONObject saved() {
        try {
            return new JSONObject(prefs.getString("devices", "")).getJSONArray("deviceArray").getJSONObject(0);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsSavedSettingsThenScansAndConnects() throws Exception {
        // The name shown in the sheet comes from the saved entry, before any connection exists.
        await(() -> "Floaty-Tank1".equals(((app.binding.HistoryBottomSheetBinding) sheet.binding).deviceNameView.getText().toString()));
        assertEquals(15, sheet.viewModel.sleepTime);
        connect();
        assertEquals(2.7, sheet.viewModel.firmwareVersion, 0.0);
        // A malformed reply is dropped.
        app.sendBroadcast(new Intent(BluetoothLeService.ACTION_DATA_AVAILABLE).setPackage(app.getPackageName())
                .putExtra(BluetoothLeService.EXTRA_DATA, "{\"SSID\":\"Brewery\"}"));
        idle();
        assertEquals(Boolean.TRUE, sheet.viewModel.isConnected.getValue());
    }

    @Test
    public void renameSleepAndWifiGoThroughModifAndAreSaved() throws Exception {
        connect();
        click(R.id.fragment_history_bottom_sheet_edit);
        click(R.id.fragment_history_bottom_sheet_name);
        // Only the class bits are compared, so input flags such as no-suggestions do not affect
        // the plain-text check.
        assertEquals(InputType.TYPE_CLASS_TEXT, input(R.id.textinput_edit_1).getEditText().getInputType() & InputType.TYPE_MASK_CLASS);
        input(R.id.textinput_edit_1).getEditText().setText("Cellar123");
        click(R.id.button_validate_edit);
        assertEquals("Floaty-Tank1", hydrometer.name);
        input(R.id.textinput_edit_1).getEditText().setText("Cellar");
        click(R.id.button_validate_edit);
        // Entering Cellar gives the device the name Floaty-Cellar, and the saved entry stores that
        // full name too.
        await(() -> "Floaty-Cellar".equals(hydrometer.name));
        await(() -> prefs.getString("devices", "").contains("Floaty-Cellar"));

        click(R.id.fragment_history_bottom_sheet_time);
        ((NumberPicker) sheet.requireView().findViewById(R.id.np_interval_temps_edit)).setValue(30);
        click(R.id.button_validate_edit);
        await(() -> hydrometer.sleep == 30);
        await(() -> prefs.getString("devices", "").contains("\"sleepTime\":30"));

        click(R.id.fragment_bottom_sheet_edit_wifi);
        input(R.id.textinput_edit_1).getEditText().setText("Attic");
        input(R.id.text_input_edit_2).getEditText().setText("secret");
        click(R.id.button_validate_edit);
        // Both fields must arrive together, so a partial Wi-Fi write keeps this wait from passing.
        await(() -> "Attic".equals(hydrometer.ssid) && "secret".equals(hydrometer.password));
        await(() -> prefs.getString("devices", "").contains("Attic"));

        sheet.dismiss();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_home);
        idle();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_settings);
        idle();
        await(() -> ((RecyclerView) settings().requireView().findViewById(R.id.recycler_settings_devices)).getChildCount() > 0);
        TextView row = ((RecyclerView) settings().requireView().findViewById(R.id.recycler_settings_devices)).getChildAt(0).findViewById(R.id.card_device_name);
        // The row shows Cellar, while the device and the saved entry hold Floaty-Cellar, so the
        // row drops that prefix.
        assertEquals("Cellar", row.getText().toString());
    }

    @Test
    public void angleAndOffsetCalibrations() throws Exception {
        BrewDao dao = (BrewDao) BrewDatabase.Companion.d(app).getBrewDao();
        // runBlocking waits for the suspend insert to finish, so an active brew with this MAC
        // exists before calibrating.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.insert(
                new BrewData(0, MAC, 0, "Ale", "", "", "", "0.0", 2, true, "", false, 0, false, -1), c));
        connect();
        click(R.id.fragment_bottom_sheet_calib);
        // The tilt is set before the angle screen opens, so the reading it shows contains 30.
        hydrometer.tilt = 30.0;
        click(R.id.calib_menu_angle);
        await(() -> ((TextView) sheet.requireView().findViewById(R.id.textView_calib_angle)).getText().toString().contains("30"));
        click(R.id.button_return_calib_angle);

        click(R.id.calib_menu_temp);
        input(R.id.textinput_edit_1).getEditText().setText("1.5");
        click(R.id.button_validate_edit);
        // The offset is saved as the string 1.5 under offset_temp.
        await(() -> saved().optString("offset_temp").equals("1.5"));
        // The brews of the device get it too, written on a worker after the saved entry.
        java.util.concurrent.ExecutorService worker = java.util.concurrent.Executors.newSingleThreadExecutor();
        await(() -> {
            try {
                return "1.5".equals(worker.submit(() -> dao.findActiveBrewByMac(MAC).brewCalibTemp).get());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void webhookValidateStoresCancelRestores() throws Exception {
        click(R.id.fragment_history_bottom_sheet_webhook);
        input(R.id.textinput_webhook_dmf).getEditText().setText("http://brew.example/hook");
        click(R.id.button_validate_webhook_dmf);
        await(() -> "http://brew.example/hook".equals(saved().optString("webhook")));
        click(R.id.fragment_history_bottom_sheet_webhook);
        input(R.id.textinput_webhook_dmf).getEditText().setText("http://other");
        click(R.id.button_cancel_webhook_dmf);
        // Cancel puts back the stored webhook value instead of keeping the text typed after it.
        assertEquals("http://brew.example/hook", input(R.id.textinput_webhook_dmf).getEditText().getText().toString());
    }

    @Test
    public void firmwareUpdateUploadsTheFileAndReportsSuccess() throws Exception {
        hydrometer.version = 2.5;
        connect();
        // The stand-in's new version is saved as it differs from the saved one.
        await(() -> saved().optDouble("version") == 2.5);
        startUpdate();
        await(() -> hydrometer.update != null);
        await(() -> Integer.valueOf(2).equals(sheet.viewModel.stateLive.getValue()));
        // The uploaded byte count must equal the size of the bundled raw firmware, taken here as
        // available() on the resource stream, so the whole file was sent.
        assertEquals(app.getResources().openRawResource(R.raw.floaty_update).available(), hydrometer.update.length);
        // The new firmware's version is saved once the upload succeeded.
        await(() -> saved().optDouble("version") == Double.parseDouble(app.getString(R.string.version_floaty)));
    }

    @Test
    public void aRefusedUploadCountsAsAnAttemptAndReportsNoSuccess() throws Exception {
        hydrometer.updateFails = true;
        connect();
        startUpdate();
        // The IP reply counts one (SERVERON is sent once), the refused upload another.
        await(() -> sheet.viewModel.retryCount == 2);
        idle();
        // After the refused upload, stateLive holds 1 and the hydrometer received no firmware.
        assertEquals(Integer.valueOf(1), sheet.viewModel.stateLive.getValue());
        assertNull(hydrometer.update);
    }

    /** On Wi-Fi, the update row: UPDATE, the device's IP, SERVERON, then the upload. */
    private void startUpdate() {
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities wifi = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        // The active network must report Wi-Fi before the update button is clicked.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        click(R.id.fragment_history_bottom_sheet_update);
    }

    @Test
    public void deleteRemovesTheDevice() throws Exception {
        connect();
        click(R.id.fragment_history_bottom_sheet_delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The delete button only opens a confirmation dialog, and its positive button performs the
        // deletion.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After deletion the device returns to its factory name, and both the saved array and the
        // Settings list become empty.
        await(() -> StandInHydrometer.FACTORY_NAME.equals(hydrometer.name));
        assertEquals(0, new JSONObject(prefs.getString("devices", "")).getJSONArray("deviceArray").length());
        assertEquals(0, ((RecyclerView) settings().requireView().findViewById(R.id.recycler_settings_devices)).getAdapter().getItemCount());
    }
}
