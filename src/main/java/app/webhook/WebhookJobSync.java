/*
 * Coroutine body that sends a brew's unsent readings to its webhook and records how far it got. It
 * loads the active brew for mac from the app database, decodes the stored readings JSON, picks
 * which readings to send, wraps them with the device name and unit settings from shared
 * preferences, and posts the result with a blocking HTTP client. brewWebhookLastTime is both the
 * input to the selection and its output: it moves forward as readings are queued and is put back
 * to its earlier value when the post does not succeed, then the brew is saved. runSync runs the
 * same body directly on the calling thread.
 */
package app.webhook;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import ba.i_2;

import brew.BrewData;
import brew.BrewDao;
import brew.BrewDatabaseProvider;
import brew.BrewMetrics;

import com.raldalia.hydro.WebHookJobService;
import com.raldalia.hydro.WebHookJobReadingsType;
import com.raldalia.hydro.database.BrewDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

    public final class WebhookJobSync extends SuspendLambda implements Function2<Object, Object, Object> {
        public final WebHookJobService service;
        /**
         * mac selects the brew in the database and also the device entry whose name goes into the
         * payload.
         */
        public final String mac;

        public WebhookJobSync(WebHookJobService service, String mac, Continuation completion) {
            super(2, completion);
            this.service =service;
            this.mac = mac;
        }

        public WebhookJobSync(WebHookJobService service, String mac) {
            this(service, mac, null);
        }

        /** Runs the body on the calling thread. */
        public final Object runSync() {
            // The body has no suspension point, so this returns Boolean.TRUE directly or throws
            // what the body threw.
            return invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation create(Object value, Continuation completion) {
            // value is ignored; the fresh copy keeps service and mac and takes the new completion.
            return new WebhookJobSync(this.service, mac, completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            return ((WebhookJobSync)this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            try {
                i_2.L0(result);
                ArrayList dataToSend = new ArrayList();
                BrewDatabaseProvider provider = BrewDatabase.Companion;
                Application application = service.getApplication();
                i_2.v("getApplication(...)", application);

                BrewDao brewDao = (BrewDao) provider.getDatabase(application).getBrewDao();
                // With no active brew for mac, nothing is changed or sent and TRUE is still
                // returned.
                BrewData brew = brewDao.findActiveBrewByMac(mac);

               if (brew != null) {
                   // Cleared only on the in-memory object; it is written back through updateBrew
                   // at the end, which runs only when the stored list has readings.
                   brew.brewWebhookStatus = false;
                   String readingsJson = brew.brewArrayData;

                   if (readingsJson.length() > 0) {
                       TypeToken token = new WebHookJobReadingsType();

                       // Gson decodes the stored JSON into a list of BrewMetrics using the type
                       // from WebHookJobReadingsType.
                       ArrayList jsonReadings = (ArrayList)(new Gson()).fromJson(readingsJson, token.getType());
                       i_2.s(jsonReadings);
                       if (!jsonReadings.isEmpty()) {
                           // Kept so the saved time can be put back if the post fails, since
                           // brew.brewWebhookLastTime changes as readings are queued.
                           long lastTime = brew.brewWebhookLastTime;
                           // Zero means nothing was ever sent, so only the first stored reading is
                           // queued even when more exist. Example: timestamps 100, 500, 1000 send
                           // just 100 and move the time to 100; the next run then sends 1000,
                           // since 500 is under 100 + 900.
                           if (lastTime == 0L) {
                               dataToSend.add(jsonReadings.get(0));
                               brew.brewWebhookLastTime = ((BrewMetrics)jsonReadings.get(0)).timestamp;
                           } else {
                               Log.i("brewwebhooktime", String.valueOf(lastTime));
                               Log.i("Time to search", String.valueOf(lastTime));
                               int n = jsonReadings.size() - 1;

                               // Search backwards for the last sent reading, then queue later readings at least 900 apart
                               if (n >= 0) {
                                   // Example: timestamps 100, 500, 1000, 1500, 2500 with lastTime
                                   // 500 stop at index 1; endTime starts at 1400, so 1000 is
                                   // skipped, 1500 is queued and moves endTime to 2400, and 2500
                                   // is queued too.
                                   while (true) {
                                       int previous = n - 1;
                                       Log.i("n", String.valueOf(n));
                                       Object reading = jsonReadings.get(n);
                                       i_2.v("get(...)", reading);
                                       BrewMetrics m = (BrewMetrics) reading;
                                       Log.i("Hydro m", String.valueOf(m.timestamp));
                                       if (m.timestamp <= lastTime) {
                                           // Here brew.brewWebhookLastTime still equals lastTime,
                                           // so the first queued reading must be at least 900
                                           // after the last sent one.
                                           long endTime = brew.brewWebhookLastTime + 900L;
                                           Log.i("Hydro m if", "ENTER");
                                           int size = jsonReadings.size();

                                           // Starting at n includes the reading at or before
                                           // lastTime, but its timestamp is below endTime, so it
                                           // is never queued again.
                                           for (int i = n; i < size; ++i) {
                                               Log.i("i", String.valueOf(i));
                                               Object next = jsonReadings.get(i);
                                               i_2.v("get(...)", next);
                                               BrewMetrics m2 = (BrewMetrics) next;
                                               if (m2.timestamp >= endTime) {
                                                   Log.i("hydro add", "enter");
                                                   dataToSend.add(m2);
                                                   long time = m2.timestamp;
                                                   brew.brewWebhookLastTime = time;
                                                   endTime = time + 900L;
                                               }
                                           }
                                           break;
                                       }
                                       // If no reading is at or before lastTime, nothing is
                                       // queued and lastTime stays put. The POST below still goes
                                       // out, with an empty datas list.
                                       if (previous < 0) {
                                           break;
                                       }
                                       n = previous;
                                   }
                               }
                           }

                           String calibration = brew.brewCalib;
                           Log.i("JobService", "make json");
                           // Fixed template whose fields are filled below; name stays empty when
                           // no device matches.
                           JSONObject jsonObject = new JSONObject("{\"floaty\": {\"name\": \"\",\"unit_temp\": \"\",\"unit_grav\": \"\",\"datas\": []}}");
                           JSONObject floaty = jsonObject.getJSONObject("floaty");
                           // The devices preference holds a JSON object with a deviceArray; a
                           // missing value skips the name lookup, while malformed JSON throws and
                           // ends the run before the brew is saved.
                           String devicesJson = service.getApplicationContext().getSharedPreferences("PrefHydrometer", Context.MODE_PRIVATE).getString("devices", "");

                           if (devicesJson != null && devicesJson.length() != 0) {
                               JSONArray devices = new JSONObject(devicesJson).getJSONArray("deviceArray");
                               int count = devices.length();

                               for(int index = 0; index < count; ++index) {
                                   JSONObject obj = devices.getJSONObject(index);
                                   i_2.v("getJSONObject(...)", obj);
                                   // Every entry for which i_2.c holds on its MAC and mac
                                   // overwrites name, so the last such entry wins.
                                   if (i_2.c(obj.getString("MAC"), mac)) {
                                       floaty.put("name", obj.getString("name"));
                                   }
                               }
                           }

                           String tempUnit;

                           SharedPreferences settings = service.getApplicationContext().getSharedPreferences("PrefSettings", Context.MODE_PRIVATE);
                           i_2.v("getSharedPreferences(...)", settings);
                           // Defaults are celsius and SG when the settings were never stored;
                           // these only label the payload and convert no value.
                           if (!settings.getBoolean("celsius", true)) {
                               tempUnit = "fahrenheit";
                           } else {
                               tempUnit = "celsius";
                           }
                           floaty.put("unit_temp", tempUnit);

                           if (settings.getBoolean("plato", false)) {
                               floaty.put("unit_grav", "plato");
                           } else {
                               floaty.put("unit_grav", "SG");
                           }

                           JSONArray cDatas = floaty.getJSONArray("datas");
                           if (!dataToSend.isEmpty()) {
                               Iterator iterator = dataToSend.iterator();

                               while (iterator.hasNext()) {
                                   BrewMetrics metrics = (BrewMetrics) iterator.next();
                                   JSONObject obj = new JSONObject();
                                   // Temperature goes out as stored, with no offset added, unlike
                                   // WebhookReceiverSync.
                                   obj.put("time_second", metrics.timestamp);
                                   obj.put("temp", metrics.temperature);

                                   double gravity = metrics.gravity;
                                   // A non-empty brewCalib is taken as the first four entries from
                                   // ia.i_2.l1 for ':' and applied with the same angle polynomial
                                   // as GravityCalibration.toGravity, but with no raw offset or
                                   // built-in coefficients, and it is parsed again for every
                                   // reading; an empty one sends the raw gravity value unchanged.
                                   if (calibration.length() > 0) {
                                       List calib = ia.i_2.l1(calibration, new String[]{":"});
                                       double angle = Math.round(Math.acos(gravity / 32768) * 180 / 3.14159 * 1E08) / 1E08;
                                       double offset = Double.parseDouble((String) calib.get(0));
                                       double linear = Double.parseDouble((String) calib.get(1));
                                       double quadratic = Double.parseDouble((String) calib.get(2));
                                       double cubic = Double.parseDouble((String) calib.get(3));
                                       double value = offset + linear * angle + quadratic * angle * angle + cubic * angle * angle * angle;
                                       gravity = (float) Math.round(value) / 1000;
                                   }
                                   obj.put("grav", gravity);
                                   cDatas.put(obj);
                               }
                           }

                           String str = jsonObject.toString();
                           i_2.v("toString(...)", str);
                           Log.d("JobService 2", str);
                           String address = brew.brewWebhook;
                           Context context = service.getBaseContext();
                           i_2.v("getBaseContext(...)", context);
                           String ip;
                           // Depending on ia.i_2.n1 with "http", the address is used as given or
                           // appended as the id to a fixed integration URL.
                           if (!ia.i_2.n1(address, "http", true)) {
                               ip = "https://integration.brewfather.app/devices/floaty?id=".concat(address);
                           } else {
                               ip = address;
                           }

                           Log.d("IP adress", ip);
                           Log.d("webhook", address);
                           // SyncHttpClient runs the request and its callback on this thread,
                           // which is what lets cb.sent be read right after post.
                           com.loopj.android.http.AsyncHttpClient poster = new com.loopj.android.http.SyncHttpClient();
                           poster.setTimeout(com.loopj.android.http.AsyncHttpClient.DEFAULT_SOCKET_TIMEOUT);
                           cz.msebera.android.httpclient.entity.StringEntity body = new cz.msebera.android.httpclient.entity.StringEntity(str);
                           // Kind 0 logs only success or failure, without the response body.
                           PostCallback cb = new PostCallback(0);

                           poster.post(context, ip, body, "application/json", cb);

                           // The post ends before this line. The brew is saved either way, but
                           // lastTime moves on only when the post succeeded, so readings from a
                           // failed post are queued again next time.
                           if (!cb.sent) {
                               brew.brewWebhookLastTime = lastTime;
                           }
                           brewDao.updateBrew(brew);
                       }
                   }
               }
                // TRUE is returned whether or not the post succeeded; success shows only in the
                // saved time.
                return Boolean.TRUE;
            } catch (Throwable thrown) {
                // Any failure, such as malformed JSON or a calibration number Double.parseDouble
                // rejects, leaves the brew unsaved and reaches the caller unchanged.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Erasure makes the cast unchecked, so the original throwable is thrown as is; callers
            // write throw sneakyThrow(...) so the compiler sees the branch end.
            throw (T) thrown;
        }
    }
