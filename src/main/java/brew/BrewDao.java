package brew;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.google.android.gms.internal.measurement.l4_2;

import calibration.o_2;

import java.util.Map;
import java.util.concurrent.Executor;

import app.jobs.b1_2;
import app.jobs.h1_2;
import app.jobs.l0_2;
import app.jobs.s_2;
import app.jobs.v_2;

import o1.a0_2;
import o1.d0_2;
import o1.f0_2;
import o1.h0_2;

/**
 * Data access for brew_data_table. Reads build BrewData from cursor columns found by name. Writes
 * go through the adapters built in the constructor.
 */
public final class BrewDao implements BrewRepository {

    public final a0_2 database;
    public final BrewInsertAdapter insertAdapter;

    public final BrewUpdateAdapter deleteAdapter;
    public final BrewUpdateAdapter updateAdapter;
    public final BrewInsertAdapter updateArrayDataAdapter;
    public final BrewInsertAdapter updateFcmAdapter;

    /**
     * Returns the first brew with brew_status 1 for this mac, or null. A null mac binds NULL, and
     * in SQL "= NULL" never matches, so that call always returns null.
     */
    public final BrewData findActiveBrewByMac(String mac) {
        d0_2 statement = d0_2.g("SELECT * from brew_data_table WHERE brew_status = 1 AND brew_mac = ? ", 1);
        if (mac == null) {
            statement.B(1);
        } else {
            statement.C(mac, 1);
        }

        a0_2 database = this.database;
        database.b();
        Cursor cursor = v_2.L(database, statement);
        BrewData brew;
        try {
            int idIndex = l4_2.p(cursor, "brewId");
            int macIndex = l4_2.p(cursor, "brew_mac");
            int referenceTimeIndex = l4_2.p(cursor, "brew_reference_time");
            int titleIndex = l4_2.p(cursor, "brew_title");
            int newDataIndex = l4_2.p(cursor, "brew_new_data");
            int arrayDataIndex = l4_2.p(cursor, "brew_array_data");
            int calibIndex = l4_2.p(cursor, "brew_calib");
            int calibTempIndex = l4_2.p(cursor, "brew_calib_temp");
            int calibSupportIndex = l4_2.p(cursor, "brew_calib_support");
            int statusIndex = l4_2.p(cursor, "brew_status");
            int webhookIndex = l4_2.p(cursor, "brew_webhook");
            int webhookStatusIndex = l4_2.p(cursor, "brew_webhook_status");
            int webhookLastTimeIndex = l4_2.p(cursor, "brew_webhook_last_time");
            int fcmSuscribeIndex = l4_2.p(cursor, "firebase_fcm_suscribe");
            int qualityRatingIndex = l4_2.p(cursor, "quality_rating");
            boolean moveToFirst = cursor.moveToFirst();
            String none = null;
            brew = null;
            if (moveToFirst) {
                long id = cursor.getLong(idIndex);
                String brewMac = cursor.isNull(macIndex) ? null : cursor.getString(macIndex);
                long referenceTime = cursor.getLong(referenceTimeIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String newData = cursor.isNull(newDataIndex) ? null : cursor.getString(newDataIndex);
                String arrayData = cursor.isNull(arrayDataIndex) ? null : cursor.getString(arrayDataIndex);
                String calib = cursor.isNull(calibIndex) ? null : cursor.getString(calibIndex);
                String calibTemp = cursor.isNull(calibTempIndex) ? null : cursor.getString(calibTempIndex);
                int calibSupport = cursor.getInt(calibSupportIndex);
                boolean status = cursor.getInt(statusIndex) != 0;
                String webhook = !cursor.isNull(webhookIndex) ? cursor.getString(webhookIndex) : none;
                boolean webhookStatus = cursor.getInt(webhookStatusIndex) != 0;
                long webhookLastTime = cursor.getLong(webhookLastTimeIndex);
                boolean fcmSuscribe = cursor.getInt(fcmSuscribeIndex) != 0;
                int qualityRating = cursor.getInt(qualityRatingIndex);
                brew = new BrewData(id, brewMac, referenceTime, title, newData, arrayData, calib, calibTemp, calibSupport, status, webhook, webhookStatus, webhookLastTime, fcmSuscribe, qualityRating);
            }
        } finally {
            cursor.close();
            // This statement runs only once, so it is released as soon as the cursor is closed.
            statement.l();
        }
        return brew;
    }
    /**
     * Looks up one brew by id. In the first branch the query runs directly. Otherwise it runs on
     * the query dispatcher, and the caller suspends until the row or a cancellation arrives.
     */
    public final Object getBrew(long id, s9.d_2 continuation) {
        d0_2 statement = d0_2.g("SELECT * from brew_data_table WHERE brewId = ?", 1);
        statement.r(1, id);
        CancellationSignal cancellationSignal = new CancellationSignal();
        int lazyFlag = 0;
        // Kind 0 releases the statement after its single run.
        BrewQueryTask callable = new BrewQueryTask(this, statement, 0);
        a0_2 database = this.database;
        Object result;
        if (database.m() && database.j()) {
            result = callable.call();
        } else {
            a3.a_2.x(continuation.e().L(h0_2.k));
            // The query dispatcher is created once and cached on the database
            Map keys = database.k;
            Object dispatcher = keys.get("QueryDispatcher");
            if (dispatcher == null) {
                Executor executor = database.b;
                if (executor == null) {
                    ba.i_2.M0("internalQueryExecutor");
                    throw null;
                }
                dispatcher = new l0_2(executor);
                keys.put("QueryDispatcher", dispatcher);
            }
            s9.h_2 context = (s_2) dispatcher;
            ka.g_2 awaiter = new ka.g_2(1, ba.i_2.W(continuation));
            awaiter.u();
            o1.d_2 block = new o1.d_2(callable, awaiter, null);
            s9.i_2 emptyContext = s9.i_2.k;
            // 2 & 1 is 0, so the context stays the dispatcher. 2 & 2 is 2, so startMode is always
            // 1.
            if ((2 & 1) != 0) {
                context = emptyContext;
            }
            int startMode;
            if ((2 & 2) != 0) {
                startMode = 1;
            } else {
                startMode = 0;
            }
            s9.h_2 jobContext = z9.a_2.o(emptyContext, context, true);
            qa.d_2 defaultDispatcher = ka.d0_2.a;
            if (jobContext != defaultDispatcher && jobContext.L(r6.e_2.o) == null) {
                jobContext = jobContext.l(defaultDispatcher);
            }
            ka.a_2 job;
            // With startMode 1 this test is always false, so the job is always an h1_2.
            if ((startMode == 2 ? 1 : lazyFlag) != 0) {
                job = new b1_2(jobContext, block);
            } else {
                job = new h1_2(jobContext, true);
            }
            job.U(startMode, job, block);
            // Cancelling the caller also cancels the running query
            awaiter.w(new o_2(cancellationSignal, 3, job));
            result = awaiter.t();
            // If the suspend marker comes back, it is returned unchanged, and the caller gets the
            // row later.
            if (result == t9.a_2.COROUTINE_SUSPENDED) {
                ba.i_2.v0(continuation);
            }
        }
        return result;
    }
    /**
     * Kind 1 keeps the statement so the query can run more than once. It is released only when the
     * task is finalized.
     */
    public final f0_2 getBrewFlow(long id) {
        d0_2 statement = d0_2.g("SELECT * from brew_data_table WHERE brewId = ?", 1);
        statement.r(1, id);
        String[] strArray = new String[]{"brew_data_table"};
        return this.database.e.b(strArray, new BrewQueryTask(this, statement, 1));
    }

    public final void updateBrew(BrewData data) {
        a0_2 database = this.database;
        database.b();
        // database.c() is paired with database.l() in finally, so l() runs even if the update
        // throws.
        database.c();
        try {
            this.updateAdapter.t(data);
            database.o();

        } finally {
            database.l();
        }
    }

    public BrewDao(a0_2 sqlDatabase) {
        super();
        this.database = sqlDatabase;
        this.insertAdapter = new BrewInsertAdapter(sqlDatabase);
        this.deleteAdapter = new BrewUpdateAdapter(sqlDatabase, 0);
        this.updateAdapter = new BrewUpdateAdapter(sqlDatabase, 1);
        new BrewInsertAdapter(sqlDatabase, 1);
        new BrewInsertAdapter(sqlDatabase, 2);
        // Type 3 selects the brew_array_data update, and type 4 selects the firebase_fcm_suscribe
        // update in BrewInsertAdapter.n().
        this.updateArrayDataAdapter = new BrewInsertAdapter(sqlDatabase, 3);
        this.updateFcmAdapter = new BrewInsertAdapter(sqlDatabase, 4);
        new BrewInsertAdapter(sqlDatabase, 5);
        new BrewInsertAdapter(sqlDatabase, 6);
    }

}
