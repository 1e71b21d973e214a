/*
 * Coroutine body that sends a brew's unsent readings to its webhook, run with a Context and a
 * WebhookReceiver instead of a service. It follows the same flow as WebhookJobSync: load the
 * active brew for mac, decode its stored readings, queue the unsent ones, build the payload and
 * post it synchronously, keeping brewWebhookLastTime advanced only on success. Before that it
 * writes into the receiver: temperatureOffset and the calibration object are set from the brew and
 * then used for every reading, so they stay on the receiver after the run. It can also skip the
 * post, and it logs the server's response body.
 */
package app.webhook;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import ba.i_2;

import brew.BrewData;
import brew.BrewDao;
import brew.BrewDatabaseProvider;
import brew.BrewMetrics;

import com.raldalia.hydro.WebhookReceiver;
import com.raldalia.hydro.WebhookReceiverReadingsType;
import com.raldalia.hydro.database.BrewDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WebhookReceiverSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String mac;
    /**
     * Shared with the caller: each run may write its temperatureOffset and always recalibrates its
     * calibration object.
     */
    public final WebhookReceiver receiver;

    public WebhookReceiverSync(Context context, WebhookReceiver receiver, String mac, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.mac = mac;
        this.receiver = receiver;
    }

    public WebhookReceiverSync(Context context, WebhookReceiver receiver, String mac) {
        this(context, receiver, mac, null);
    }

    /** Runs the body on the calling thread. */
    public final Object runSync() {
        // Returns Boolean.TRUE or throws, since the body has no suspension point.
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // value is ignored; the copy keeps context, receiver and mac with the new completion.
        return new WebhookReceiverSync(this.context, this.receiver,
                this.mac, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((WebhookReceiverSync)this.create((CoroutineScope) scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            i_2.L0(result);
            ArrayList dataToSend = new ArrayList();
            BrewDatabaseProvider provider = BrewDatabase.Companion;

            BrewDao brewDao = (BrewDao) provider.getDatabase(this.context).getBrewDao();
            // Nothing happens and TRUE is returned when mac has no active brew.
            BrewData brew = brewDao.findActiveBrewByMac(this.mac);
            if (brew != null) {
                // An empty tempOffset leaves temperatureOffset as an earlier run set it; it is not reset
                // to zero.
                if (brew.brewCalibTemp.length() > 0) {
                    this.receiver.temperatureOffset = Double.parseDouble(brew.brewCalibTemp);
                }

                brew.brewWebhookStatus = false;
                // Reparses brewCalib on every run; a brewCalibSupport of 3 or more passes doubled
                // as true, which picks the built-in set used when the string is empty or a single
                // offset.
                this.receiver.calibration.parseCalibration(brew.brewCalib, brew.brewCalibSupport >= 3);
                String readingsJson = brew.brewArrayData;

                if (readingsJson.length() > 0) {
                    TypeToken token = new WebhookReceiverReadingsType();
                    // Gson decodes the stored JSON into a list of BrewMetrics using the type from
                    // WebhookReceiverReadingsType.
                    ArrayList jsonReadings = (ArrayList)(new Gson()).fromJson(readingsJson, token.getType());

                    i_2.s(jsonReadings);
                    if (!jsonReadings.isEmpty()) {
                        // Captured before selection moves brew.brewWebhookLastTime, so it can be
                        // restored below when the post fails or is skipped.
                        long lastTime = brew.brewWebhookLastTime;
                        // Zero means nothing was sent yet, so just the first reading is queued,
                        // whatever else is stored.
                        if (lastTime == 0L) {
                            dataToSend.add(jsonReadings.get(0));
                            brew.brewWebhookLastTime = ((BrewMetrics)jsonReadings.get(0)).timestamp;
                        } else {
                            int n = jsonReadings.size() - 1;

                            // Search backwards for the last sent reading, then queue later readings at least 900 apart
                            if (n >= 0) {
                                // Example: timestamps 200, 1000, 1100, 2000 with lastTime 1000
                                // stop at index 1 and set endTime to 1900; 1100 is skipped and
                                // 2000 is queued, leaving the time at 2000.
                                while (true) {
                                    int previous = n - 1;
                                    Log.i("n", String.valueOf(n));
                                    Object reading = jsonReadings.get(n);
                                    i_2.v("get(...)", reading);
                                    BrewMetrics m = (BrewMetrics) reading;
                                    Log.i("Hydro m", String.valueOf(m.timestamp));
                                    if (m.timestamp <= lastTime) {
                                        long endTime = brew.brewWebhookLastTime + 900L;
                                        Log.i("Hydro m if", "ENTER");
                                        int size = jsonReadings.size();

                                        // The start index holds a reading at or before lastTime,
                                        // which is below endTime and so never queued again.
                                        for(int i = n; i < size; ++i) {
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
                                    // With no reading at or before lastTime, nothing is queued and
                                    // the payload carries an empty datas list.
                                    if (previous < 0) {
                                        break;
                                    }
                                    n = previous;
                                }
                            }
                        }

                        JSONObject jsonObject = new JSONObject("{\"floaty\": {\"name\": \"\",\"unit_temp\": \"\",\"unit_grav\": \"\",\"datas\": []}}");
                        JSONObject floaty = jsonObject.getJSONObject("floaty");
                        // A missing devices value skips the lookup and leaves name empty;
                        // malformed JSON throws before the brew is saved.
                        String devicesJson = this.context.getSharedPreferences("PrefHydrometer", Context.MODE_PRIVATE).getString("devices", "");

                        if (devicesJson != null && devicesJson.length() != 0) {
                            JSONArray devices = new JSONObject(devicesJson).getJSONArray("deviceArray");
                            int count = devices.length();

                            for(int index = 0; index < count; ++index) {
                                JSONObject device = devices.getJSONObject(index);
                                i_2.v("getJSONObject(...)", device);
                                // Each entry for which i_2.c holds on its MAC and mac overwrites
                                // name, so the last one wins.
                                if (i_2.c(device.getString("MAC"), this.mac)) {
                                    floaty.put("name", device.getString("name"));
                                }
                            }
                        }

                        String tempUnit;

                        SharedPreferences settings = this.context.getSharedPreferences("PrefSettings", Context.MODE_PRIVATE);
                        i_2.v("getSharedPreferences(...)", settings);
                        // Defaults are celsius and SG; these only label the payload and convert
                        // nothing.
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

                            while(iterator.hasNext()) {
                                BrewMetrics metrics = (BrewMetrics)iterator.next();
                                JSONObject obj = new JSONObject();
                                obj.put("time_second", metrics.timestamp);
                                // The offset is added before rounding to one decimal with HALF_UP:
                                // 20.04 with offset 0.5 gives 20.54 and sends 20.5, while 20.08
                                // with 0.5 gives 20.58 and sends 20.6.
                                obj.put("temp", BigDecimal.valueOf(metrics.temperature + this.receiver.temperatureOffset).setScale(1, RoundingMode.HALF_UP).doubleValue());
                                double gravity = metrics.gravity;
                                // Gravity comes from the calibration object set above, so an empty
                                // brewCalib still applies the built-in coefficients; the toGravity
                                // result is scaled by 1000 before i_2.D0.
                                obj.put("grav", i_2.D0(this.receiver.calibration.toGravity(gravity) * 1000));
                                cDatas.put(obj);
                            }
                        }

                        String str = jsonObject.toString();
                        i_2.v("toString(...)", str);
                        Log.d("JobService 2", str);
                        String address = brew.brewWebhook;
                        String ip;
                        // Depending on ia.i_2.n1 with "http", the address is used as given or
                        // appended as the id to a fixed integration URL.
                        if (!ia.i_2.n1(address, "http", true)) {
                            ip = "https://integration.brewfather.app/devices/floaty?id=".concat(address);
                        } else {
                            ip = address;
                        }

                        Log.d("JobService 2 Adress", ip);
                        com.loopj.android.http.AsyncHttpClient poster = new com.loopj.android.http.SyncHttpClient();
                        poster.setTimeout(com.loopj.android.http.AsyncHttpClient.DEFAULT_SOCKET_TIMEOUT);
                        // When ip contains a space, no POST is made, and lastTime is kept
                        // below as for a failed post.
                        PostCallback cb = new PostCallback(1);
                        if (!ia.i_2.V0(ip, " ", true)) {
                            cz.msebera.android.httpclient.entity.StringEntity body = new cz.msebera.android.httpclient.entity.StringEntity(str);
                            // Blocks until the request and its callback finish; kind 1 also logs
                            // the response body decoded as UTF-8.
                            poster.post(this.context, ip, body, "application/json", cb);
                        }

                        // The post ends before this line. The brew is saved either way, but lastTime
                        // moves on only when the post succeeded, so unsent readings go out next time.
                        if (!cb.sent) {
                            brew.brewWebhookLastTime = lastTime;
                        }
                        brewDao.updateBrew(brew);
                    }
                }
            }

            // TRUE is returned whether the post succeeded, failed or was skipped.
            return Boolean.TRUE;
        } catch (Throwable thrown) {
            // Errors such as JSON or number parsing failures reach the caller unchanged, and the
            // brew is then not saved.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable itself is rethrown.
        throw (T) thrown;
    }

}
