/*
 * Runs the webhook path end to end under Robolectric. Brews are stored through WebhookBench, and a
 * broadcast to WebhookReceiver makes the app post readings to the bench's local HTTP receiver. The
 * broadcast is either sent directly or produced by firing the alarm a push scheduled. Each test
 * then checks the captured JSON bodies and the saved brew. The brew's saved last-sent time decides
 * which readings go out, so most waits cover both the post and that saved time, which finish at
 * separate moments.
 */
package com.raldalia.hydro;

import static com.raldalia.hydro.WebhookBench.T0;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import brew.BrewData;

import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastReceiver;

@RunWith(RobolectricTestRunner.class)
public class WebhookReceiverTest {
    private final WebhookBench bench = new WebhookBench();

    @After
    public void tearDown() {
        // Frees the receiver's port after each test.
        bench.stop();
    }

    @Test
    public void alarmPostsReadingsIn15MinuteStepsAndSavesTheBrew() throws Exception {
        String mac = "24:6F:28:00:00:03";
        // The posted name comes from this saved device entry, matched by MAC.
        bench.app.getSharedPreferences("PrefHydrometer", 0).edit()
                .putString("devices", "{\"deviceArray\":[{\"MAC\":\"" + mac + "\",\"name\":\"Floaty-3\"}]}").commit();
        // Six readings 600 s apart from T0, with T0 as the last sent time. The asserted times show
        // readings kept at least 900 s after the previously sent one. T0+900 admits T0+1200,
        // T0+2100 then admits T0+2400, and T0+3300 is past T0+3000, so two go out.
        bench.insertBrew(mac, bench.startServer(), T0, T0, T0 + 600, T0 + 1200, T0 + 1800, T0 + 2400, T0 + 3000);

        bench.app.sendBroadcast(new Intent(bench.app, WebhookReceiver.class).putExtra("mac", mac));
        // Waits for a body and also for the saved last time to move, since the two happen at
        // separate moments.
        WebhookBench.waitFor(() -> !bench.bodies.isEmpty() && bench.brew(mac).brewWebhookLastTime != T0);

        JSONObject floaty = new JSONObject(bench.bodies.get(0)).getJSONObject("floaty");
        assertEquals("Floaty-3", floaty.getString("name"));
        assertEquals("celsius", floaty.getString("unit_temp"));
        assertEquals("SG", floaty.getString("unit_grav"));
        JSONArray datas = floaty.getJSONArray("datas");
        assertEquals(2, datas.length());
        assertEquals(T0 + 1200, datas.getJSONObject(0).getLong("time_second"));
        assertEquals(T0 + 2400, datas.getJSONObject(1).getLong("time_second"));
        // Temperature with the brew's offset (20.25 + 0.5, half up), gravity calibrated, in thousandths.
        assertEquals(20.8, datas.getJSONObject(0).getDouble("temp"), 0);
        assertEquals(1050, datas.getJSONObject(0).getInt("grav"));
        BrewData brew = bench.brew(mac);
        // The saved last time is the newest posted reading, T0+2400, not the newest stored one,
        // T0+3000, which is left for a later post.
        assertEquals(T0 + 2400, brew.brewWebhookLastTime);
        assertFalse(brew.brewWebhookStatus);
    }

    @Test
    public void pushedReadingsTwentyMinutesApartReachTheLocalServer() throws Exception {
        String mac = "24:6F:28:00:00:04";
        // No readings and last time 0: the brew starts empty and each push appends one reading.
        bench.insertBrew(mac, bench.startServer(), 0L);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        // The first post of a brew sends its first reading only: it marks where the next post starts.
        bench.receive(service, WebhookBench.push(mac, T0));
        // The push scheduled an alarm; firing it delivers the broadcast the alarm manager would
        // send.
        bench.fireAlarm();
        WebhookBench.waitFor(() -> bench.bodies.size() == 1 && bench.brew(mac).brewWebhookLastTime == T0);
        // Three more pushes 1200 s apart, more than the 15-minute step, so each one qualifies for
        // the next post.
        for (int i = 1; i <= 3; i++) bench.receive(service, WebhookBench.push(mac, T0 + i * 1200));
        // The first reading plus three pushed ones: the store keeps them all, whether sent or not.
        assertEquals(4, bench.readings(mac).length);
        bench.fireAlarm();
        WebhookBench.waitFor(() -> bench.bodies.size() == 2);

        JSONArray datas = new JSONObject(bench.bodies.get(1)).getJSONObject("floaty").getJSONArray("datas");
        // Only the three after T0, the last time saved by the first post.
        assertEquals(3, datas.length());
        assertEquals(T0 + 3600, datas.getJSONObject(2).getLong("time_second"));
    }

    @Test
    public void failedPostKeepsItsReadingsAndTheBroadcastOpenUntilTheBrewIsSaved() throws Exception {
        String mac = "24:6F:28:00:00:06";
        // Readings T0 and T0+1200 with T0 already sent, so the post carries T0+1200 only.
        bench.insertBrew(mac, bench.startServer(), T0, T0, T0 + 1200);
        Intent intent = new Intent(bench.app, WebhookReceiver.class).putExtra("mac", mac);
        bench.status = 500;
        bench.app.sendBroadcast(intent);
        // Runs the queued broadcast so onReceive has happened before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        // The receiver keeps its broadcast open until the post has failed and the brew is saved.
        ShadowBroadcastReceiver receiver = null;
        for (ShadowApplication.Wrapper wrapper : shadowOf((Application) bench.app).getRegisteredReceivers())
            if (wrapper.getBroadcastReceiver() instanceof WebhookReceiver) receiver = shadowOf(wrapper.getBroadcastReceiver());
        assertTrue(receiver.wentAsync());
        // This future completes when the receiver finishes its pending result.
        Future<?> finished = shadowOf(receiver.getOriginalPendingResult()).getFuture();
        WebhookBench.waitFor(() -> finished.isDone() && bench.bodies.size() == 1);
        // The failed post leaves the last sent time at T0, so T0+1200 is still pending.
        assertEquals(T0, bench.brew(mac).brewWebhookLastTime);

        // The next alarm, with the server back, sends the reading again.
        bench.status = 200;
        // The same intent again stands for the next alarm.
        bench.app.sendBroadcast(intent);
        WebhookBench.waitFor(() -> bench.bodies.size() == 2 && bench.brew(mac).brewWebhookLastTime == T0 + 1200);
        assertEquals(T0 + 1200, new JSONObject(bench.bodies.get(1)).getJSONObject("floaty").getJSONArray("datas").getJSONObject(0).getLong("time_second"));
    }

    @Test
    public void readingsAfterADeletedLastSentReadingStillGoOut() throws Exception {
        String mac = "24:6F:28:00:00:07";
        // The last sent reading, at T0 + 600, was deleted from the brew.
        bench.insertBrew(mac, bench.startServer(), T0 + 600, T0, T0 + 1200, T0 + 2400);

        bench.app.sendBroadcast(new Intent(bench.app, WebhookReceiver.class).putExtra("mac", mac));
        WebhookBench.waitFor(() -> !bench.bodies.isEmpty() && bench.brew(mac).brewWebhookLastTime == T0 + 2400);
        JSONArray datas = new JSONObject(bench.bodies.get(0)).getJSONObject("floaty").getJSONArray("datas");
        // T0+1200 is only 600 s after the saved last time and is held back, while T0+2400 is 1800
        // s after it. The step counts from the saved time even when its reading is gone.
        assertEquals(1, datas.length());
        assertEquals(T0 + 2400, datas.getJSONObject(0).getLong("time_second"));
    }
}
