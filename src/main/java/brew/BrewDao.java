/*
 * Reads and writes rows of brew_data_table through Room, on the database passed to the
 * constructor. findActiveBrewByMac reads a cursor inline, while getBrew and getBrewFlow hand a
 * BrewQueryTask to Room; the task's kind decides whether one row or a list comes back and when the
 * bound statement is released. insert, update, delete and markSubscribed run inside
 * CoroutinesRoom.execute with its transaction flag set to true. Each of these, and updateBrew,
 * calls c() before the work, calls o() only after the work returns, and calls l() in finally. Each
 * adapter field holds one SQL text, chosen by the type number given in the constructor.
 */
package brew;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.google.android.gms.internal.measurement.l4_2;

import androidx.room.util.DBUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import o1.a0_2;
import s1.h_2;

public final class BrewDao implements BrewRepository {

    public final a0_2 database;
    /**
     * Built with the one-argument constructor, so its type is 0 and its SQL is the INSERT OR ABORT
     * of all fifteen columns.
     */
    public final BrewInsertAdapter insertAdapter;

    /**
     * Type 0, so its SQL deletes the single row whose brewId matches.
     */
    public final BrewUpdateAdapter deleteAdapter;
    /**
     * Type 1, so its SQL rewrites every column of the row matched by brewId.
     */
    public final BrewUpdateAdapter updateAdapter;
    /**
     * Type 3 has no case of its own in BrewInsertAdapter.n(), so it gets the default
     * brew_array_data update.
     */
    public final BrewInsertAdapter updateArrayDataAdapter;
    /**
     * Type 4, the single-column update of firebase_fcm_suscribe by brewId.
     */
    public final BrewInsertAdapter updateFcmAdapter;

    /**
     * Returns the first row with brew_status = 1 for the given MAC, or null when none matches. A
     * null mac is bound as SQL NULL, and brew_mac = NULL is never true in SQL, so that call always
     * returns null.
     */
    public final BrewData findActiveBrewByMac(String mac) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from brew_data_table WHERE brew_status = 1 AND brew_mac = ? ", 1);
        if (mac == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, mac);
        }

        a0_2 database = this.database;
        database.b();
        // Runs synchronously on the calling thread, with no cancellation signal and no cursor
        // copy.
        Cursor cursor = DBUtil.query(database, statement, false, null);
        BrewData brew;
        try {
            // Each value serves below as the cursor column position for the named column.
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
            // Only the first row is read, so if several active rows share the MAC the rest are
            // ignored. With no row, brew stays null.
            boolean moveToFirst = cursor.moveToFirst();
            String none = null;
            brew = null;
            if (moveToFirst) {
                long id = cursor.getLong(idIndex);
                // Text columns are checked with isNull, so a stored NULL becomes a Java null.
                // Integer flags map 0 to false and any other value to true.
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
            // Both steps sit in finally, so they run on the normal path and on the exception path,
            // and every call gives back the statement it acquired.
            cursor.close();
            statement.release();
        }
        return brew;
    }
    /**
     * Looks up one brew by id on Room's query dispatcher; the caller suspends until the row or a
     * cancellation arrives.
     */
    public final Object getBrew(long id, Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from brew_data_table WHERE brewId = ?", 1);
        statement.bindLong(1, id);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // Kind 0 makes queryBrew release this statement after its one run.
        BrewQueryTask callable = new BrewQueryTask(this, statement, 0);
        // false means Room opens no transaction for this read.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }
    /**
     * Room refreshes the returned LiveData whenever brew_data_table is invalidated, and reruns the
     * same bound statement each time. Kind 1 keeps that statement across runs instead of releasing
     * it after the first one.
     */
    public final LiveData getBrewFlow(long id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from brew_data_table WHERE brewId = ?", 1);
        statement.bindLong(1, id);
        String[] strArray = new String[]{"brew_data_table"};
        return this.database.getInvalidationTracker().createLiveData(strArray, false, new BrewQueryTask(this, statement, 1));
    }

    /**
     * Writes every column of data over the row with the same brewId, synchronously on the calling
     * thread; update() calls this from its coroutine block. If t throws, o() is skipped but l()
     * still runs.
     */
    public final void updateBrew(BrewData data) {
        a0_2 database = this.database;
        database.b();
        database.c();
        try {
            this.updateAdapter.t(data);
            database.o();

        } finally {
            database.l();
        }
    }

    /**
     * Suspends until the row is written and then completes with the id from insertAndReturnId. A
     * brewId of 0 passes through nullif(?, 0) in the INSERT text, so it reaches the table as NULL.
     */
    public final Object insert(BrewData data, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, () -> {
            a0_2 database = this.database;
            database.c();
            try {
                long id = this.insertAdapter.insertAndReturnId(data);
                database.o();
                return id;
            } finally {
                database.l();
            }
        }, continuation);
    }

    /**
     * Runs updateBrew inside Room's transactional block and completes with Unit, so the caller
     * learns only success or failure.
     */
    public final Object update(BrewData data, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, () -> {
            updateBrew(data);
            return Unit.INSTANCE;
        }, continuation);
    }

    /**
     * The type 0 SQL of deleteAdapter matches on brewId alone, so that field of data is the only
     * one that decides which row goes.
     */
    public final Object delete(BrewData data, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, () -> {
            a0_2 database = this.database;
            database.c();
            try {
                this.deleteAdapter.t(data);
                database.o();
            } finally {
                database.l();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    /**
     * Sets firebase_fcm_suscribe to 1 on the row with this id. Position 1 gets the new value and
     * position 2 the WHERE key, in the order of the two placeholders in the type 4 SQL.
     */
    public final Object markSubscribed(long id, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, () -> {
            h_2 statement = this.updateFcmAdapter.c();
            statement.r(1, 1);
            statement.r(2, id);
            this.database.c();
            try {
                statement.v();
                this.database.o();
            } finally {
                this.database.l();
                // q() gets the statement back in finally, after l(), so this also happens when v()
                // throws.
                this.updateFcmAdapter.q(statement);
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    public BrewDao(a0_2 sqlDatabase) {
        super();
        this.database = sqlDatabase;
        this.insertAdapter = new BrewInsertAdapter(sqlDatabase);
        this.deleteAdapter = new BrewUpdateAdapter(sqlDatabase, 0);
        this.updateAdapter = new BrewUpdateAdapter(sqlDatabase, 1);
        new BrewInsertAdapter(sqlDatabase, 1);
        new BrewInsertAdapter(sqlDatabase, 2);
        this.updateArrayDataAdapter = new BrewInsertAdapter(sqlDatabase, 3);
        this.updateFcmAdapter = new BrewInsertAdapter(sqlDatabase, 4);
        new BrewInsertAdapter(sqlDatabase, 5);
        new BrewInsertAdapter(sqlDatabase, 6);
    }

}
