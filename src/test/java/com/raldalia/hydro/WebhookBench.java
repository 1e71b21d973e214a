package com.raldalia.hydro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import brew.BrewDao;
import brew.BrewData;
import brew.BrewMetrics;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.raldalia.hydro.database.BrewDatabase;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Shared pieces of the push and webhook tests: a local receiver, the brew table, pushes and waits. */
final class WebhookBench {
    /** 2023-11-14 22:13:20 UTC, in seconds as the readings keep it. */
    static final long T0 = 1700000000L;
    /** Calibration o:l:q:c = 990 + tilt angle; a raw 16384 is a 60° tilt, so gravity 1.050. */
    static final String CALIB = "990:1:0:0";

    final Context app = RuntimeEnvironment.getApplication();
    final BrewDao dao = BrewDatabase.Companion.getInstance(app).brewDao();
    final List<String> bodies = new CopyOnWriteArrayList<>();
    /** The status the receiver answers with. */
    volatile int status = 200;
    HttpServer server;

    /** Starts a receiver on 127.0.0.1 that keeps each POST body; returns its URL. */
    String startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hook", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            bodies.add(body);
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/hook";
    }

    void stop() {
        if (server != null) server.stop(0);
    }

    /** An active brew; readings are (time, raw gravity 16384, temperature 20.25). */
    void insertBrew(String mac, String webhook, long lastTime, long... times) throws Exception {
        List<BrewMetrics> readings = new ArrayList<>();
        for (long time : times) readings.add(new BrewMetrics(time, 16384, 20.25, null));
        BrewData brew = new BrewData(0L, mac, T0, "Stout", "", times.length == 0 ? "" : new Gson().toJson(readings),
                CALIB, "0.5", 2, true, webhook, false, lastTime, true, -1);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.insert(brew, cont));
    }

    BrewData brew(String mac) throws Exception {
        return off(() -> dao.findActiveBrewByMac(mac));
    }

    BrewMetrics[] readings(String mac) throws Exception {
        return new Gson().fromJson(brew(mac).brewArrayData, BrewMetrics[].class);
    }

    /** A data message as the push server sends it to the topic of the device's MAC. */
    static RemoteMessage push(String mac, long sentSeconds) {
        return new RemoteMessage.Builder("hydro@fcm.googleapis.com")
                .addData("from", "/topics/" + mac.replace(":", "-"))
                .addData("google.sent_time", String.valueOf(sentSeconds * 1000))
                .addData("g", "16384").addData("t", "20.25").addData("bat", "3500").addData("V", "1").addData("RSSI", "-60")
                .build();
    }

    void receive(MyFirebaseMessagingService service, RemoteMessage message) throws Exception {
        off(() -> { service.onMessageReceived(message); return null; });
    }

    ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Delivers the broadcast of the alarm the push set, as the alarm manager would. */
    void fireAlarm() throws Exception {
        alarms().getNextScheduledAlarm().operation.send();
    }

    /** Room refuses the main thread, which is the test's: database calls run on a worker. */
    static <T> T off(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<>(job);
        new Thread(task).start();
        return task.get();
    }

    /** Runs the main looper and waits, at most 10 s, for the posts made on the client's threads. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(done.call());
    }
}
