/*
 * Drives the add-device wizard under Robolectric, with a StandInHydrometer advertising the MAC.
 * setUp marks both first-run flags as seen, grants the Bluetooth permissions, starts Firebase
 * through its init provider, empties FcmStandIn's topics and routes bindService for
 * BluetoothLeService to a service set up here, all before openWizard builds MainActivity.
 * openWizard switches the hydrometer on, moves to the Settings tab, clicks its add-device button
 * and finds the AddBrewSheet by its fragment tag. The other helpers click Next or Prev, fill the
 * id, support and Wi-Fi pages, and read the pager's page, the final text and the saved device
 * JSON, while tearDown switches the hydrometer off and destroys the activity.
 */
package app.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.binding.AddBrewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FcmStandIn;
import com.google.firebase.provider.FirebaseInitProvider;
import com.raldalia.hydro.R;
import com.raldalia.hydro.mainActivity.MainActivity;
import com.raldalia.hydro.mainActivity.ui.home.BluetoothLeService;
import com.raldalia.hydro.mainActivity.ui.settings.SettingsFragment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInHydrometer;

/** The add-device wizard, opened from the Settings tab, with the stand-in hydrometer in range. */
@RunWith(RobolectricTestRunner.class)
public class AddBrewSheetTest {
    /**
     * One address serves the hydrometer, the scanned macAddress and the saved JSON, and the
     * expected topic is the same address with dashes for colons.
     */
    private static final String MAC = "24:6F:28:A1:B2:C3";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so flags a test sets on this hydrometer, such as
     * wifiFails or pcb, never reach another test.
     */
    private final StandInHydrometer hydrometer = new StandInHydrometer(MAC, StandInHydrometer.FACTORY_NAME);
    /**
     * Null until openWizard runs, which is why tearDown checks it before destroying.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SettingsFragment settings;
    private AddBrewSheet sheet;

    /**
     * Advances the main looper's clock by 50 ms and runs what was due by then, which is enough for
     * clicks and fragment transactions but not for work done on other threads.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Polls the condition between short looper advances and real sleeps, and the final check fails
     * the test if the limit passes before the condition holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 2 s of the main looper's time and 4 s of real time, for the work on other threads.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void setUp() {
        // commit writes synchronously, so both flags are already stored when MainActivity is built
        // and reads them.
        app.getSharedPreferences("PrefSettings", 0).edit().putBoolean("firstwelcome", false).putBoolean("firsthowtouse", false).commit();
        // Permission checks against this same array pass, so the scan starts without a prompt.
        shadowOf(app).grantPermissions(SettingsFragment.bluetoothPermissions);
        // What the system does at start: the manifest's provider starts the default FirebaseApp.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.raldalia.hydro.firebaseinitprovider");
        // topics is static and outlives a test, so it is emptied here so that each test's topic
        // assertions see only its own subscriptions.
        FcmStandIn.topics.clear();
        // What the system does on bindService: it hands over the app's own BluetoothLeService.
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, BluetoothLeService.class),
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        // Runs even when the test fails, so the hydrometer stops advertising before the next test.
        hydrometer.switchOff();
        // A live activity would be recreated by a later test's night-mode change.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Settings tab, then its add-device button, with the device switched on. */
    private void openWizard() {
        // Switched on before the activity exists, so it is already in range when the wizard starts
        // scanning.
        hydrometer.switchOn(app);
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        showSettings();
        settings.requireView().findViewById(R.id.button_add_devices).performClick();
        idle();
        // Null if the sheet was not shown, and a ClassCastException if another fragment holds the
        // tag.
        sheet = (AddBrewSheet) activity.getSupportFragmentManager().findFragmentByTag("add_to_album");
    }

    private void showSettings() {
        BottomNavigationView tabs = activity.findViewById(R.id.nav_view);
        // Home is selected first, so the Settings selection is always a move from another tab.
        tabs.setSelectedItemId(R.id.navigation_home);
        tabs.setSelectedItemId(R.id.navigation_settings);
        idle();
        // Read after idle, once navigation has put the Settings fragment in the host.
        settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /**
     * advertise must report success, and then the wait lasts until the scan on another thread has
     * set connecting to true.
     */
    private void findDevice() throws InterruptedException {
        assertTrue(hydrometer.advertise());
        await(() -> Boolean.TRUE.equals(sheet.viewModel.connecting.get()));
    }

    /**
     * Current item of the pager: 0 scan, 1 id, 2 support, 3 Wi-Fi and 4 the final page, as the
     * tests below assert.
     */
    private int page() {
        return ((ViewPager) sheet.requireView().findViewById(R.id.viewpager_bottomsheet_add_brew)).getCurrentItem();
    }

    /** The pager's page that shows this section. */
    private View page(int section) {
        // The pager also holds pages beside the current one, so the page is picked by which child
        // shows the section as VISIBLE, not by position.
        ViewGroup pager = sheet.requireView().findViewById(R.id.viewpager_bottomsheet_add_brew);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(section).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shows " + section);
    }

    private AddBrewBinding binding(int section) {
        // The data binding library keeps each page root's binding in its R.id.dataBinding tag.
        return (AddBrewBinding) page(section).getTag(R.id.dataBinding);
    }

    private View button(int id) {
        return sheet.requireView().findViewById(id);
    }

    private void next() {
        // Every click is followed by settle, so the next step sees the page the click led to.
        button(R.id.button_next_add_brew).performClick();
        settle();
    }

    private void prev() {
        button(R.id.button_prev_add_brew).performClick();
        settle();
    }

    private void settle() {
        // Material 1.2.1's password toggle re-posts a layout on every measure under Robolectric
        // (SDK 35), which never lets the looper idle: the Wi-Fi page is laid out without it.
        ViewGroup pager = sheet.requireView().findViewById(R.id.viewpager_bottomsheet_add_brew);
        // Applied to every pager child, so every page must contain a text_input_password view for
        // this cast to work.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ((TextInputLayout) pager.getChildAt(i).findViewById(R.id.text_input_password)).setEndIconMode(TextInputLayout.END_ICON_NONE);
        }
        idle();
    }

    private void enterWifi(String ssid, String password) {
        // The Wi-Fi page is found by its section, because the pager's child order need not match
        // the page number.
        View wifi = page(R.id.constraint_viewpager_wifi);
        ((TextInputLayout) wifi.findViewById(R.id.textinput_ssid)).getEditText().setText(ssid);
        ((TextInputLayout) wifi.findViewById(R.id.text_input_password)).getEditText().setText(password);
        // Lets the main looper run whatever the two text changes posted before Next is clicked.
        idle();
    }

    /** Id, support V2 and Wi-Fi, then the last page, which sends them to the device. */
    private void setUpDevice(String id, String ssid, String password) {
        // Four Nexts: scan to id, id to support, support to Wi-Fi and Wi-Fi to the final page.
        // Each field is filled once its page is showing.
        next();
        binding(R.id.constraint_viewpager_1).editTextThird.setText(id);
        next();
        page(R.id.linear_viewpager_supports).findViewById(R.id.linear_support_V2).performClick();
        next();
        enterWifi(ssid, password);
        next();
        assertEquals(4, page());
    }

    private String finalText() {
        // The final text is read through sheet.constraintLayout rather than through the pager's
        // pages.
        return ((TextView) sheet.constraintLayout.findViewById(R.id.text_final_screen)).getText().toString();
    }

    private String savedDevices() {
        // Gives the empty string when no device was ever saved, which wifiErrorShowsTheErrorPage
        // compares against.
        return app.getSharedPreferences("PrefHydrometer", 0).getString("devices", "");
    }

    @Test
    public void scanFindsTheStandIn() throws Exception {
        openWizard();
        // The wizard opens on page 0 with discovery already running.
        assertEquals(0, page());
        assertTrue(sheet.viewModel.bluetoothAdapter.isDiscovering());
        findDevice();

        assertEquals(MAC, sheet.viewModel.macAddress.getValue());
        // Discovery has stopped once the device is found, and the card shows the name the
        // hydrometer advertises.
        assertFalse(sheet.viewModel.bluetoothAdapter.isDiscovering());
        AddBrewBinding card = binding(R.id.constraint_viewpager_bluetooth);
        assertEquals(View.VISIBLE, card.layoutOffDate.getVisibility());
        assertEquals(StandInHydrometer.FACTORY_NAME, card.textViewThird.getText().toString());
        assertEquals(View.VISIBLE, button(R.id.button_next_add_brew).getVisibility());
    }

    @Test
    public void scanStopsAfterTenSecondsAndARescanFindsTheDevice() throws Exception {
        openWizard();
        // Ten seconds of looper time lets the scan's timeout run, after which discovery is off and
        // the toggle button is offered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(sheet.viewModel.bluetoothAdapter.isDiscovering());
        AddBrewBinding scan = binding(R.id.constraint_viewpager_bluetooth);
        assertEquals(View.VISIBLE, scan.buttonToggle.getVisibility());

        // The toggle starts discovery again, and the same device is found the second time.
        scan.buttonToggle.performClick();
        idle();
        assertTrue(sheet.viewModel.bluetoothAdapter.isDiscovering());
        findDevice();
        assertEquals(MAC, sheet.viewModel.macAddress.getValue());
    }

    @Test
    public void fullSetupSavesTheDeviceAndSettingsListsIt() throws Exception {
        openWizard();
        findDevice();
        setUpDevice("Tank1", "Brewery", "hops4ever");

        // selectedIndex 1 is the success state of the final page, set once the device has been
        // configured, hence the wait.
        await(() -> Integer.valueOf(1).equals(sheet.viewModel.selectedIndex.getValue()));
        assertEquals(app.getString(R.string.bottomsheet_init_finish_floaty), finalText());
        // The device gets the entered id with a fixed prefix, and its MAC with dashes becomes the
        // subscribed topic.
        assertEquals("Floaty-Tank1", hydrometer.name);
        assertEquals("Brewery", hydrometer.ssid);
        assertEquals(List.of("24-6F-28-A1-B2-C3"), FcmStandIn.topics);
        await(() -> savedDevices().contains("Floaty-Tank1"));
        JSONObject saved = new JSONObject(savedDevices()).getJSONArray("deviceArray").getJSONObject(0);
        assertEquals(MAC, saved.getString("MAC"));
        assertEquals("Brewery", saved.getString("ssid"));
        // sleepTime 15 is stored without being entered anywhere in the wizard, and the V2 choice
        // is stored as support 2.
        assertEquals(15, saved.getInt("sleepTime"));
        assertEquals(2, saved.getInt("support"));

        // Next on the last page closes the wizard and hands the device to Settings, which lists it.
        next();
        // The sheet is gone once Next is clicked on the final page.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("add_to_album"));
        RecyclerView devices = settings.requireView().findViewById(R.id.recycler_settings_devices);
        // The list's rows are bound asynchronously, so the wait lasts until row 0 exists before
        // its name is read.
        await(() -> devices.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, devices.getAdapter().getItemCount());
        assertEquals("Tank1", ((TextView) devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_device_name)).getText().toString());
    }

    @Test
    public void wifiErrorShowsTheErrorPage() throws Exception {
        // With wifiFails set, the hydrometer reports a failed Wi-Fi join, so the wizard ends on
        // selectedIndex 2, its error state.
        hydrometer.wifiFails = true;
        openWizard();
        findDevice();
        setUpDevice("Tank1", "Brewery", "wrong");

        await(() -> Integer.valueOf(2).equals(sheet.viewModel.selectedIndex.getValue()));
        assertEquals(app.getString(R.string.bottomsheet_init_error_wifi), finalText());
        assertEquals(View.VISIBLE, button(R.id.button_prev_add_brew).getVisibility());
        assertEquals(View.VISIBLE, button(R.id.button_next_add_brew).getVisibility());
        // Nothing is saved and no topic is subscribed when Wi-Fi fails.
        assertEquals("", savedDevices());
        assertTrue(FcmStandIn.topics.isEmpty());
        // Back returns to the Wi-Fi page to try again.
        prev();
        assertEquals(3, page());
    }

    @Test
    public void pagesNeedTheirFieldsBeforeNext() throws Exception {
        openWizard();
        // Next does nothing on page 0 until a device has been found.
        next();
        assertEquals(0, page()); // no device yet
        findDevice();
        next();
        assertEquals(1, page());
        next();
        assertEquals(1, page()); // no id
        binding(R.id.constraint_viewpager_1).editTextThird.setText("Tank1");
        next();
        // Two Nexts: id page to support page, then support page to Wi-Fi page, which passes here
        // with no support picked.
        next();
        assertEquals(3, page());
        enterWifi("", "hops4ever");
        next();
        assertEquals(3, page()); // an empty Wi-Fi name keeps the wizard here
        enterWifi("Brewery", "");
        next();
        assertEquals(3, page()); // so does an empty password
        prev();
        assertEquals(2, page());
    }

    @Test
    public void supportThreeSkipsTheSupportPage() throws Exception {
        // With pcb set to 2, page 2 is skipped both ways: Next from page 1 lands on 3 and Prev
        // from 3 lands on 1.
        hydrometer.pcb = 2;
        openWizard();
        findDevice();
        next();
        binding(R.id.constraint_viewpager_1).editTextThird.setText("Tank1");
        next();
        assertEquals(3, page());
        prev();
        assertEquals(1, page());
    }
}
