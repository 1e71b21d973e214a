/*
 * Stores a temperature-offset string for the session's device in two places: first in the matching
 * entry of the JSON device list kept under "devices" in the "PrefHydrometer" preferences, then in
 * brewCalibTemp of every brew_data_table row whose brew_mac equals the session MAC. create and
 * invoke run a fresh copy of this coroutine body, which finishes in one pass without suspending.
 * The preference edit is applied before the query, so a later database failure leaves that edit in
 * place.
 */
package app.device.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.google.android.gms.internal.measurement.l4_2;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brew.BrewData;
import brew.BrewDao;
import brew.BrewRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.functions.Function2;
import app.intrinsics.IntrinsicsKt;
import app.jobs.BindingAdapters;
import kotlinx.coroutines.CoroutineScope;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;

public final class BrewDataSync extends SuspendLambda implements Function2 {
    public final BluetoothViewModel session;
    public final String offsetTemp;
    /**
     * Cast to BrewDao when the body runs, so any other BrewRepository implementation fails with
     * ClassCastException, and only after the preferences were already updated.
     */
    public final BrewRepository brewRepository;

    public BrewDataSync(BluetoothViewModel session, String offsetTemp, BrewRepository brewRepository, Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.offsetTemp = offsetTemp;
        this.brewRepository = brewRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BrewDataSync(session, offsetTemp, brewRepository, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a new instance for the given continuation and runs it with Unit as the
        // resume value, so no state carries over between calls.
        return ((BrewDataSync) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            IntrinsicsKt.throwOnFailure(result);
            BluetoothViewModel session = this.session;
            Context context = (Context) session.contextRef.get();
            IntrinsicsKt.checkNotNull(context);
            // Mode 0 is Context.MODE_PRIVATE. The "" default for a missing key counts as empty and
            // skips the preference update.
            SharedPreferences sharedPreferences = context.getSharedPreferences("PrefHydrometer", 0);
            boolean hasDevices = true;
            String string = sharedPreferences.getString("devices", "");
            if (string == null || string.length() == 0) {
                hasDevices = false;
            }
            String offsetTemp = this.offsetTemp;
            if (hasDevices) {
                // The stored value must be an object with a "deviceArray" array. A malformed value
                // or a missing key throws JSONException here, which ends the run before any
                // database work.
                JSONObject root = new JSONObject(string);
                JSONArray deviceArray = root.getJSONArray("deviceArray");
                int length = deviceArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject device = deviceArray.getJSONObject(i);
                    IntrinsicsKt.checkNotNullExpressionValue("getJSONObject(...)", device);
                    // Only the first entry with the session MAC is changed. The break leaves later
                    // duplicates untouched, and with no match nothing is written back.
                    if (IntrinsicsKt.areEqual(device.getString("MAC"), session.mac)) {
                        device.put("offset_temp", offsetTemp);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("devices", root.toString());
                        editor.apply();
                        break;
                    }
                }
            }
            String mac = session.mac;
            BrewDao brewDao = (BrewDao) this.brewRepository;
            brewDao.getClass();
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from brew_data_table WHERE brew_mac = ?", 1);
            if (mac == null) {
                // A null MAC binds NULL, and "brew_mac = NULL" is never true in SQLite, so no rows
                // load and no brew is updated.
                statement.bindNull(1);
            } else {
                statement.bindString(1, mac);
            }
            RoomDatabase database = brewDao.database;
            // The query runs synchronously on the calling thread, and Room rejects this call
            // inside a suspending transaction.
            database.assertNotSuspendingTransaction();
            Cursor cursor = BindingAdapters.query(database, statement);
            ArrayList brews;
            try {
                // Column indexes are resolved once by name before the row loop, and each name must
                // match the table schema.
                int brewIdColumn = l4_2.p(cursor, "brewId");
                int macColumn = l4_2.p(cursor, "brew_mac");
                int referenceTimeColumn = l4_2.p(cursor, "brew_reference_time");
                int titleColumn = l4_2.p(cursor, "brew_title");
                int newDataColumn = l4_2.p(cursor, "brew_new_data");
                int arrayDataColumn = l4_2.p(cursor, "brew_array_data");
                int calibColumn = l4_2.p(cursor, "brew_calib");
                int calibTempColumn = l4_2.p(cursor, "brew_calib_temp");
                int calibSupportColumn = l4_2.p(cursor, "brew_calib_support");
                int statusColumn = l4_2.p(cursor, "brew_status");
                int webhookColumn = l4_2.p(cursor, "brew_webhook");
                int webhookStatusColumn = l4_2.p(cursor, "brew_webhook_status");
                int webhookLastTimeColumn = l4_2.p(cursor, "brew_webhook_last_time");
                int fcmSubscribeColumn = l4_2.p(cursor, "firebase_fcm_suscribe");
                int qualityRatingColumn = l4_2.p(cursor, "quality_rating");
                brews = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    long brewId = cursor.getLong(brewIdColumn);
                    String brewMac = cursor.isNull(macColumn) ? null : cursor.getString(macColumn);
                    long referenceTime = cursor.getLong(referenceTimeColumn);
                    String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                    String newData = cursor.isNull(newDataColumn) ? null : cursor.getString(newDataColumn);
                    String arrayData = cursor.isNull(arrayDataColumn) ? null : cursor.getString(arrayDataColumn);
                    String calib = cursor.isNull(calibColumn) ? null : cursor.getString(calibColumn);
                    String calibTemp = cursor.isNull(calibTempColumn) ? null : cursor.getString(calibTempColumn);
                    int calibSupport = cursor.getInt(calibSupportColumn);
                    int statusValue = cursor.getInt(statusColumn);
                    // Integer flags become booleans by a nonzero test: 0 gives false, while 1 and
                    // 2 both give true.
                    boolean status = statusValue != 0;
                    String webhook = cursor.isNull(webhookColumn) ? null : cursor.getString(webhookColumn);
                    boolean webhookStatus = cursor.getInt(webhookStatusColumn) != 0;
                    long webhookLastTime = cursor.getLong(webhookLastTimeColumn);
                    boolean fcmSubscribed = cursor.getInt(fcmSubscribeColumn) != 0;
                    int qualityRating = cursor.getInt(qualityRatingColumn);
                    brews.add(new BrewData(brewId, brewMac, referenceTime, title, newData, arrayData, calib, calibTemp, calibSupport, status, webhook, webhookStatus, webhookLastTime, fcmSubscribed, qualityRating));
                }
            } finally {
                // Runs even when a column lookup or read throws, so the cursor is closed and the
                // pooled statement released on every path.
                cursor.close();
                statement.release();
            }
            if (!brews.isEmpty()) {
                Iterator it = brews.iterator();
                while (it.hasNext()) {
                    BrewData brewData = (BrewData) it.next();
                    IntrinsicsKt.checkNotNullParameter("<set-?>", offsetTemp);
                    // Each row keeps the values just read except brewCalibTemp and is saved by its
                    // own updateBrew call, so three matching rows mean three updates.
                    brewData.brewCalibTemp = offsetTemp;
                    brewDao.updateBrew(brewData);
                }
            }
            return Unit.INSTANCE;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the checked exception is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
