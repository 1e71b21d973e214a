/*
 * Drives CalibrationActivity under Robolectric, with Bluetooth permissions granted,
 * BluetoothLeService bound in-process and a hydrometer object that advertises and reports readings
 * at its tilt. setUp saves two devices in "PrefHydrometer" and waits for the activity to load
 * both. Tests pick a device through the popup listener and connect, then step into the one-point,
 * multi-point or accelerometer screens. They check what the activity writes back to the saved
 * device entry. Waits advance both the main looper and real time, because replies arrive from work
 * on other threads.
 */
package com.raldalia.hydro.calibrationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListPopupWindow;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calibration.CalibrationFragment;
import app.calibration.CalibrationMainFragment;
import app.calibration.PolynomialFitJob;
import app.calibration.PopupItemClickListener;

import com.raldalia.hydro.R;
import com.raldalia.hydro.mainActivity.ui.home.BluetoothLeService;
import com.raldalia.hydro.mainActivity.ui.settings.SettingsFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import standin.StandInHydrometer;

/** The calibration screen with the stand-in hydrometer saved and in range. */
@RunWith(RobolectricTestRunner.class)
public class CalibrationActivityTest {
    /**
     * Matches the second saved device, the one the hydrometer object answers for.
     */
    private static final String MAC = "24:6F:28:A1:B2:C3";
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInHydrometer hydrometer = new StandInHydrometer(MAC, "Floaty-Tank1");
    private CalibrationActivity activity;

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 4 s of the main looper's time and 4 s of real time, for the work on other threads.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Kept so tearDown can take the activity down through its lifecycle.
     */
    private org.robolectric.android.controller.ActivityController<CalibrationActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Granted up front so the activity's permission checks pass.
        shadowOf(app).grantPermissions(SettingsFragment.bluetoothPermissions);
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        // Makes bindService for this intent hand back the real service's binder, so the activity
        // talks to this service instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, BluetoothLeService.class),
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        // Two devices: an old one at version 2.0, and the target at version 2.7. The target has no
        // calibration and a two-point draft, SG 1050 at raw 20000 and 1020 at 25000.
        JSONArray devices = new JSONArray()
                .put(new JSONObject().put("name", "Floaty-Old").put("MAC", "24:6F:28:00:00:01").put("version", 2.0).put("support", 2))
                .put(new JSONObject().put("name", "Floaty-Tank1").put("MAC", MAC).put("version", 2.7).put("support", 2)
                        .put("calib", "").put("draftCalibMulti", "1050:20000/1020:25000/"));
        app.getSharedPreferences("PrefHydrometer", 0).edit().putString("devices", new JSONObject().put("deviceArray", devices).toString()).commit();
        // Switched on before the activity starts; discovery still needs advertise() in connect.
        hydrometer.switchOn(app);
        controller = Robolectric.buildActivity(CalibrationActivity.class).setup();
        activity = controller.get();
        // The activity lists both saved devices once it has loaded them.
        await(() -> ((java.util.List<?>) activity.viewModel.readings.getValue()).size() == 2);
    }

    @After
    public void tearDown() {
        hydrometer.switchOff();
        // AppCompat keeps every live activity; a later test's night-mode change would recreate this one.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private void pick(int position) {
        // Calls the popup's item listener directly, with the select button as the view and the
        // position as both position and id.
        new PopupItemClickListener(activity, new ListPopupWindow(activity))
                .onItemClick(null, activity.selectFloatyButton, position, position);
    }

    private int position(String mac) {
        // Two entries, as saved in setUp.
        for (int i = 0; i < 2; i++) {
            if (((brew.BrewDraft) ((java.util.List<?>) activity.viewModel.readings.getValue()).get(i)).mac.equals(mac)) return i;
        }
        // No loaded entry has that MAC.
        throw new AssertionError(mac);
    }

    /** Pick, discover, connect: the main menu with the first status. */
    private void connect() throws InterruptedException {
        pick(position(MAC));
        assertEquals("Floaty-Tank1", activity.selectFloatyButton.getText().toString());
        // The device advertises so discovery can find it.
        assertTrue(hydrometer.advertise());
        // Connected once the offset temperature is set and the main menu fragment is shown.
        await(() -> activity.viewModel.offsetTemp != null
                && activity.getSupportFragmentManager().findFragmentById(R.id.layout_fragment) instanceof CalibrationMainFragment);
    }

    @Test
    public void pickDiscoverConnectShowsMenu() throws Exception {
        // Picking the old device leaves no selection.
        pick(position("24:6F:28:00:00:01"));
        assertEquals("", activity.viewModel.selectedMac);
        connect();
        // Mode is 1 once connected; it falls back to 0 after a discovery timeout.
        assertEquals(1, (int) activity.viewModel.mode.getValue());
        // The hydrometer object's tilt shows on the menu as the angle.
        await(() -> ((TextView) activity.findViewById(R.id.txt_angle_calibration)).getText().toString().startsWith("45"));
        // Back in the menu: a first press only warns, a second one within 2 s leaves.
        activity.onBackPressed();
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** A reply of the device, as the service hands it on. */
    private void reply(String text) {
        // The package limits the broadcast to this app's receivers.
        app.sendBroadcast(new Intent(BluetoothLeService.ACTION_DATA_AVAILABLE).setPackage(app.getPackageName())
                .putExtra(BluetoothLeService.EXTRA_DATA, text));
        // Runs the receiver before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMalformedReplyIsDroppedAndANegativeOffsetKeepsItsSign() throws Exception {
        connect();
        // A JSON reply is not an offset line and changes nothing.
        reply("{\"SSID\":\"Brewery\"}");
        // An offset reply is O: followed by a signed number, and the -3 must keep its sign.
        reply("O:-3\n");
        assertEquals(Integer.valueOf(-3), activity.viewModel.offsetResult.getValue());
    }

    @Test
    public void discoveryTimesOutAfter20Seconds() throws Exception {
        // With the device off, nothing advertises.
        hydrometer.switchOff();
        pick(position(MAC));
        // After 19 s the pick still stands, and after 21 s in all it has been dropped, so the
        // timeout falls in between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(MAC, activity.viewModel.selectedMac);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", activity.viewModel.selectedMac);
        // The button falls back to its prompt text and the mode back to 0.
        assertEquals(activity.getString(R.string.calib_select_floaty), activity.selectFloatyButton.getText().toString());
        assertEquals(0, (int) activity.viewModel.mode.getValue());
    }

    private void click(int id) throws InterruptedException {
        // Waits until the view exists and is shown, since fragment changes land later.
        await(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        activity.findViewById(id).performClick();
        // Gives the work posted by the click 20 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private JSONObject saved() {
        try {
            // Reads back the device list the activity writes, found by MAC.
            JSONArray devices = new JSONObject(app.getSharedPreferences("PrefHydrometer", 0).getString("devices", "")).getJSONArray("deviceArray");
            for (int i = 0; i < devices.length(); i++) {
                if (devices.getJSONObject(i).getString("MAC").equals(MAC)) return devices.getJSONObject(i);
            }
        } catch (org.json.JSONException e) {
            // Rethrown unchecked so saved() can be called inside await lambdas.
            throw new AssertionError(e);
        }
        throw new AssertionError(MAC);
    }

    private List<HashMap<String, Object>> rows() {
        return activity.viewModel.deviceList.getValue();
    }

    /** Types a gravity and records it against the device's reading at this tilt. */
    private void sample(int sg, double tilt) throws InterruptedException {
        // The tilt the device reports for this sample.
        hydrometer.tilt = tilt;
        int before = rows().size();
        ((TextView) activity.findViewById(R.id.edit_text_calib_multi)).setText(String.valueOf(sg));
        click(R.id.button_calib_multi_add);
        // One new row per sample.
        await(() -> rows().size() == before + 1);
    }

    @Test
    public void onePointCalibrationThenReset() throws Exception {
        connect();
        click(R.id.constraintLayout_one_point);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.layout_fragment) instanceof CalibrationFragment);
        // Starts a measurement, then waits for it to end with at least two readings in history.
        click(R.id.button_calib_multi_add);
        await(() -> Boolean.FALSE.equals(activity.viewModel.measuring.getValue()) && activity.viewModel.history.size() >= 2);
        // Stores the one-point result.
        click(R.id.right_button_calib);
        // 15069 (support 2) less the raw count at 45 degrees, 23170.
        await(() -> saved().optString("calib").equals("-8101.0"));
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.layout_fragment) instanceof CalibrationMainFragment);
        click(R.id.constraintLayout_remove_calib);
        // The factory button in the removal dialog clears the calibration to an empty string.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_factory_calib).performClick();
        await(() -> saved().optString("calib").equals("") && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void multiPointRecordRemoveFitAndStore() throws Exception {
        connect();
        click(R.id.constraintLayout_multi);
        // The two draft points reload as rows.
        await(() -> rows().size() == 2);
        // At 45, 30 and 60 degrees the raw counts are 32768 · cos: 23170, 28378 and 16384.
        sample(1000, 45);
        sample(1010, 30);
        sample(990, 60);
        // Two draft rows plus three samples.
        assertEquals(5, rows().size());
        // Sorted by raw count: 60 degrees (16384) first.
        assertEquals(990, rows().get(0).get("SG"));
        RecyclerView list = activity.findViewById(R.id.recycler_multi_calibration);
        await(() -> list.getAdapter().getItemCount() == 5 && list.findViewHolderForAdapterPosition(0) != null);
        // Deleting the first row, 990 at 16384, asks for confirmation.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageButton_delete_adapter).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows().size() == 4 && list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(0) != null);
        // After the delete the smallest raw count, 20000 from the draft, comes first, with SG 1050
        // shown.
        assertEquals(20000, ((Number) rows().get(0).get("RAW")).intValue());
        assertEquals("1050", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_sg_adapter)).getText().toString());
        // The draft is saved as SG:RAW pairs, each ending in "/". split drops the trailing empty
        // piece, so four pairs give four parts.
        await(() -> saved().optString("draftCalibMulti").split("/").length == 4);
        click(R.id.right_button_calib);
        // The fit is stored as four colon-separated coefficients.
        await(() -> saved().optString("calib").split(":").length == 4);
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.layout_fragment) instanceof CalibrationMainFragment);
        // The device's readings now go through the stored fit: the cubic meets the 4 points, 1000 at 45 degrees.
        hydrometer.tilt = 45;
        click(R.id.button_switch_angle_calibration);
        // A 45° reading now goes through the fit and shows 1.000, the 1000 sampled at 45°.
        await(() -> "1.000".equals(activity.viewModel.status.getValue()));
    }

    @Test
    public void accelerometerOffsetRun() throws Exception {
        connect();
        click(R.id.constraintLayout_accelerometer);
        click(R.id.button_calib_multi_add);
        // Done when the device reports the offset stored and the activity holds an offset of 1.
        await(() -> hydrometer.offsetStored && Integer.valueOf(1).equals(activity.viewModel.offsetResult.getValue()));
    }

    @Test
    public void draftKeptAndRestored() throws Exception {
        connect();
        click(R.id.constraintLayout_multi);
        await(() -> rows().size() == 2);
        sample(1000, 45);
        // The new point is written into the draft as 1000:23170 right away.
        await(() -> saved().optString("draftCalibMulti").contains("1000:23170"));
        // Leaving the screen empties the rows.
        click(R.id.left_button_calib);
        assertEquals(0, rows().size());
        click(R.id.constraintLayout_multi);
        // Reopening restores the two original draft points and the new one.
        await(() -> rows().size() == 3);
    }

    @Test
    public void fitOnKnownPoints() throws Exception {
        // Sets the selection directly, with no connect, so the job saves to this device.
        activity.viewModel.selectedMac = MAC;
        activity.viewModel.selectedDevice = (brew.BrewDraft) ((List<?>) activity.viewModel.readings.getValue()).get(position(MAC));
        // SG = 900 + 4a - 0.02a^2 + 0.0001a^3 at four tilts (a in the job's degrees).
        ArrayList<HashMap<String, Object>> points = new ArrayList<>();
        // Four raw counts give four points, exactly enough to fix a cubic.
        for (int raw : new int[]{30000, 25000, 20000, 15000}) {
            // Degrees as the job computes them, with 3.14159. Raw 30000 gives about 23.72°, so SG
            // = 900 + 94.88 − 11.25 + 1.33 ≈ 984.96, rounded to 985.
            double a = Math.acos(raw / 32768.0) * 180 / 3.14159;
            HashMap<String, Object> p = new HashMap<>();
            p.put("SG", (int) Math.round(900 + 4 * a - 0.02 * a * a + 0.0001 * a * a * a));
            p.put("RAW", raw);
            points.add(p);
        }
        // Runs the suspend execute on the test thread and returns the coefficient string.
        String coefficients = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new PolynomialFitJob(points, activity.viewModel).execute((kotlin.coroutines.Continuation) continuation));
        // The job also writes that same string as the device's calibration.
        await(() -> saved().optString("calib").equals(coefficients));
        String[] c = coefficients.split(":");
        assertEquals(4, c.length);
        for (HashMap<String, Object> p : points) {
            // The same angle as above, rounded to eight decimals before the cubic is evaluated.
            double a = Math.round(Math.acos((Integer) p.get("RAW") / 32768.0) * 180 / 3.14159 * 1e8) / 1e8;
            double sg = 0;
            // Horner's rule on c[0] + c[1]·a + c[2]·a² + c[3]·a³, so coefficients are read lowest
            // power first.
            for (int k = 3; k >= 0; k--) sg = sg * a + Double.parseDouble(c[k]);
            // A cubic through four points reproduces each rounded SG, here within 0.01.
            assertEquals(((Integer) p.get("SG")).doubleValue(), sg, 0.01);
        }
    }
}
