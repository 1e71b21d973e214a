/*
 * Starts WebHookJobService with the same JobParameters the scheduler would give it, against a brew
 * whose webhook points at the bench's server, and checks what is posted and what the brew keeps.
 * Going by these tests, the first timestamp after the URL is the last posted time and only
 * readings after it are sent. bench.stop runs after each test.
 */
package com.raldalia.hydro;

import static com.raldalia.hydro.WebhookBench.T0;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.content.Intent;
import android.os.PersistableBundle;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowJobService;

@RunWith(RobolectricTestRunner.class)
public class WebHookJobServiceTest {
    private final WebhookBench bench = new WebhookBench();

    @After
    public void tearDown() {
        bench.stop();
    }

    @Test
    public void jobPostsTheNewReadings() throws Exception {
        String mac = "24:6F:28:00:00:05";
        // Last post at T0 with readings at T0 and T0 + 1200, so only the later reading is new and
        // the last posted time moves to it.
        bench.insertBrew(mac, bench.startServer(), T0, T0, T0 + 1200);
        startJob(mac);
        // The post is made on another thread, so the wait lasts until the server has a body and
        // the brew's time has moved.
        WebhookBench.waitFor(() -> !bench.bodies.isEmpty() && bench.brew(mac).brewWebhookLastTime == T0 + 1200);

        JSONArray datas = new JSONObject(bench.bodies.get(0)).getJSONObject("floaty").getJSONArray("datas");
        assertEquals(1, datas.length());
        // The job sends the raw temperature and the calibrated gravity as SG (a float, hence the delta).
        assertEquals(20.25, datas.getJSONObject(0).getDouble("temp"), 0);
        assertEquals(1.05, datas.getJSONObject(0).getDouble("grav"), 1e-6);
    }

    @Test
    public void jobEndsOnlyAfterItsFailedPostAndKeepsTheReadings() throws Exception {
        String mac = "24:6F:28:00:00:08";
        bench.insertBrew(mac, bench.startServer(), T0, T0, T0 + 1200);
        // The server answers 500, so the post fails.
        bench.status = 500;

        ShadowJobService job = shadowOf(startJob(mac));
        // onStartJob returned true, so the job is still running until its post has failed.
        assertFalse(job.getIsJobFinished());
        WebhookBench.waitFor(() -> job.getIsJobFinished() && bench.bodies.size() == 1);
        // A failed post asks for no reschedule and leaves the last posted time at T0, so the
        // readings are sent again on a later run.
        assertFalse(job.getIsRescheduleNeeded());
        assertEquals(T0, bench.brew(mac).brewWebhookLastTime);
    }

    /** Starts the job for the MAC as the scheduler would (JobParameters of API 35). */
    private WebHookJobService startJob(String mac) {
        WebHookJobService service = Robolectric.setupService(WebHookJobService.class);
        service.onBind(new Intent(bench.app, WebHookJobService.class));
        PersistableBundle extras = new PersistableBundle();
        extras.putString("mac", mac);
        // Job id 1, with the MAC as its only extra.
        JobParameters params = new JobParameters(null, "", 1, extras, null, null, 0, false, false, false, null, null, null);
        // true means the job keeps working in the background after onStartJob returns.
        assertTrue(service.onStartJob(params));
        return service;
    }
}
