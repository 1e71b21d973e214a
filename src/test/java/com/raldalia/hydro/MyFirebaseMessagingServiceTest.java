/*
 * Feeds pushes built by WebhookBench into MyFirebaseMessagingService, then reads back the stored
 * readings, the brew's last reading and webhook flag, and the WebhookReceiver alarms on the
 * bench's AlarmManager. Each brew is inserted with a webhook URL and timestamps, and the later
 * values decide whether a push schedules an alarm.
 */
package com.raldalia.hydro;

import static com.raldalia.hydro.WebhookBench.T0;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import brew.BrewData;
import brew.BrewMetrics;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final WebhookBench bench = new WebhookBench();
    /**
     * A new service for each test, set up through Robolectric so its lifecycle methods have run.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

    @Test
    public void pushIsAppendedCalibratedAndSetsTheWebhookAlarm() throws Exception {
        String mac = "24:6F:28:00:00:01";
        bench.insertBrew(mac, "http://127.0.0.1:9/hook", 0L);
        bench.receive(service, WebhookBench.push(mac, T0));

        BrewData brew = bench.brew(mac);
        BrewMetrics[] readings = bench.readings(mac);
        assertEquals(1, readings.length);
        assertEquals(T0, readings[0].timestamp);
        // The reading stores the raw gravity unchanged, and the calibration is applied only to the
        // brew's last reading.
        assertEquals(16384, readings[0].gravity, 0);
        assertEquals(20.25, readings[0].temperature, 0);
        // The last reading carries the gravity through the brew's calibration: 990 + 60° = 1.050.
        JSONObject last = new JSONObject(brew.brewNewData);
        assertEquals(1.05, last.getDouble("gravity"), 1e-9);
        assertEquals(-60, last.getInt("RSSI"));
        // The flag is set together with the alarm being scheduled.
        assertTrue(brew.brewWebhookStatus);

        // getNextScheduledAlarm removes the alarm it returns, and its PendingIntent shows it is
        // for WebhookReceiver and carries the MAC.
        Intent alarm = shadowOf(bench.alarms().getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(WebhookReceiver.class.getName(), alarm.getComponent().getClassName());
        assertEquals(mac, alarm.getStringExtra("mac"));
    }

    @Test
    public void alarmWaitsFor900SecondsAfterTheLastPostedReading() throws Exception {
        String mac = "24:6F:28:00:00:02";
        bench.insertBrew(mac, "http://127.0.0.1:9/hook", T0, T0);

        // 899 seconds after the last posted reading, no alarm is set and the flag stays false.
        bench.receive(service, WebhookBench.push(mac, T0 + 899));
        assertNull(bench.alarms().peekNextScheduledAlarm());
        assertFalse(bench.brew(mac).brewWebhookStatus);

        // At exactly 900 seconds the alarm is set, so the limit is inclusive.
        bench.receive(service, WebhookBench.push(mac, T0 + 900));
        assertEquals(mac, shadowOf(bench.alarms().getNextScheduledAlarm().operation).getSavedIntent().getStringExtra("mac"));
        // Two pushes give three readings, so the brew inserted with these timestamps already holds
        // one.
        assertEquals(3, bench.readings(mac).length);
    }

    @Test
    public void twoBrewsPushedInOneMinuteEachGetTheirOwnAlarm() throws Exception {
        String first = "24:6F:28:00:00:09", second = "24:6F:28:00:00:0A";
        bench.insertBrew(first, "http://127.0.0.1:9/hook", 0L);
        bench.insertBrew(second, "http://127.0.0.1:9/hook", 0L);
        bench.receive(service, WebhookBench.push(first, T0));
        bench.receive(service, WebhookBench.push(second, T0 + 30));

        Set<String> macs = new HashSet<>();
        // A set of the MAC extras of all scheduled alarms: equality with both MACs shows each brew
        // got an alarm, though duplicate alarms for one MAC would collapse into a single entry.
        for (ScheduledAlarm alarm : bench.alarms().getScheduledAlarms()) macs.add(shadowOf(alarm.operation).getSavedIntent().getStringExtra("mac"));
        assertEquals(Set.of(first, second), macs);
    }
}
