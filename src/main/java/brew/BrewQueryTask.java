/*
 * Runs a bound Room query against BrewDao's database and maps each row of brew_data_table into a
 * BrewData. kind decides the result shape: kinds 0 and 1 go through queryBrew and return one row
 * or null, and every other kind goes through queryBrews and returns a list. kind also decides when
 * the bound statement is released. This lets a task that Room runs only once free its statement at
 * once, while a task Room may rerun, such as the LiveData one built with kind 1, keeps the
 * statement bound between runs. BrewDao uses kind 0 for its one-shot suspending read.
 */
package brew;

import android.database.Cursor;

import com.google.android.gms.internal.measurement.l4_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

public final class BrewQueryTask implements Callable {

    /**
     * 0 and 1 give a single BrewData, and 2 or any other value gives an ArrayList. queryBrew and
     * finalize() also read this to decide when to release.
     */
    public final int kind;

    public final BrewDao dao;
    public final RoomSQLiteQuery statement;

    /**
     * Reads every row into a new list that starts at cursor.getCount() capacity. When nothing
     * matches, the list is empty, not null. The cursor is closed in finally but the statement is
     * left bound, so the same task can run it again.
     */
    public final ArrayList queryBrews() {
        BrewDao dao = this.dao;
        RoomSQLiteQuery statement = this.statement;
        // Runs on whichever thread invokes call(). false skips copying the cursor, and null passes
        // no cancellation signal.
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        ArrayList list;
        try {
            // Each value serves as the cursor column position for the named column and is reused
            // on every row.
            int brewId = l4_2.p(cursor, "brewId");
            int mac = l4_2.p(cursor, "brew_mac");
            int referenceTime = l4_2.p(cursor, "brew_reference_time");
            int title = l4_2.p(cursor, "brew_title");
            int newData = l4_2.p(cursor, "brew_new_data");
            int arrayData = l4_2.p(cursor, "brew_array_data");
            int calib = l4_2.p(cursor, "brew_calib");
            int calibTemp = l4_2.p(cursor, "brew_calib_temp");
            int calibSupport = l4_2.p(cursor, "brew_calib_support");

            int status = l4_2.p(cursor, "brew_status");
            int webhook = l4_2.p(cursor, "brew_webhook");
            int webhookStatus = l4_2.p(cursor, "brew_webhook_status");
            int webhookLastTime = l4_2.p(cursor, "brew_webhook_last_time");
            int fcmSuscribe = l4_2.p(cursor, "firebase_fcm_suscribe");
            int qualityRating = l4_2.p(cursor, "quality_rating");
            list = new ArrayList<>(cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits each row once, in
            // query order.
            while (cursor.moveToNext()) {
                long idValue = cursor.getLong(brewId);
                String macValue = cursor.isNull(mac) ? null : cursor.getString(mac);
                long referenceTimeValue = cursor.getLong(referenceTime);
                String titleValue = cursor.isNull(title) ? null : cursor.getString(title);
                String newDataValue = cursor.isNull(newData) ? null : cursor.getString(newData);
                String arrayDataValue = cursor.isNull(arrayData) ? null : cursor.getString(arrayData);
                String calibValue = cursor.isNull(calib) ? null : cursor.getString(calib);
                String calibTempValue = cursor.isNull(calibTemp) ? null : cursor.getString(calibTemp);
                int calibSupportValue = cursor.getInt(calibSupport);
                // Flag columns map 0 to false and any other integer to true; for example,
                // brew_status 1 gives true.
                boolean statusValue = cursor.getInt(status) != 0;
                String webhookValue = cursor.isNull(webhook) ? null : cursor.getString(webhook);
                boolean webhookStatusValue = cursor.getInt(webhookStatus) != 0;
                long webhookLastTimeValue = cursor.getLong(webhookLastTime);
                boolean fcmSuscribeValue = cursor.getInt(fcmSuscribe) != 0;
                int qualityRatingValue = cursor.getInt(qualityRating);
                list.add(new BrewData(idValue, macValue, referenceTimeValue, titleValue, newDataValue, arrayDataValue, calibValue, calibTempValue, calibSupportValue, statusValue, webhookValue, webhookStatusValue, webhookLastTimeValue, fcmSuscribeValue, qualityRatingValue));
            }
        } finally {
            cursor.close();

        }
        return list;
    }

    /**
     * Reads only the first row and returns null when the query yields none. BrewDao builds kinds 0
     * and 1 with a brewId = ? query.
     */
    public final BrewData queryBrew() {
        BrewDao dao = this.dao;
        RoomSQLiteQuery statement = this.statement;
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        BrewData brew;
        try {
            int brewId = l4_2.p(cursor, "brewId");
            int mac = l4_2.p(cursor, "brew_mac");
            int referenceTime = l4_2.p(cursor, "brew_reference_time");
            int title = l4_2.p(cursor, "brew_title");
            int newData = l4_2.p(cursor, "brew_new_data");
            int arrayData = l4_2.p(cursor, "brew_array_data");
            int calib = l4_2.p(cursor, "brew_calib");
            int calibTemp = l4_2.p(cursor, "brew_calib_temp");
            int calibSupport = l4_2.p(cursor, "brew_calib_support");

            int status = l4_2.p(cursor, "brew_status");
            int webhook = l4_2.p(cursor, "brew_webhook");
            int webhookStatus = l4_2.p(cursor, "brew_webhook_status");
            int webhookLastTime = l4_2.p(cursor, "brew_webhook_last_time");
            int fcmSuscribe = l4_2.p(cursor, "firebase_fcm_suscribe");
            int qualityRating = l4_2.p(cursor, "quality_rating");
            if (cursor.moveToFirst()) {
                long idValue = cursor.getLong(brewId);
                String macValue = cursor.isNull(mac) ? null : cursor.getString(mac);
                long referenceTimeValue = cursor.getLong(referenceTime);
                String titleValue = cursor.isNull(title) ? null : cursor.getString(title);
                String newDataValue = cursor.isNull(newData) ? null : cursor.getString(newData);
                String arrayDataValue = cursor.isNull(arrayData) ? null : cursor.getString(arrayData);
                String calibValue = cursor.isNull(calib) ? null : cursor.getString(calib);
                String calibTempValue = cursor.isNull(calibTemp) ? null : cursor.getString(calibTemp);
                int calibSupportValue = cursor.getInt(calibSupport);
                boolean statusValue = cursor.getInt(status) != 0;
                String webhookValue = cursor.isNull(webhook) ? null : cursor.getString(webhook);
                boolean webhookStatusValue = cursor.getInt(webhookStatus) != 0;
                long webhookLastTimeValue = cursor.getLong(webhookLastTime);
                boolean fcmSuscribeValue = cursor.getInt(fcmSuscribe) != 0;
                int qualityRatingValue = cursor.getInt(qualityRating);
                brew = new BrewData(idValue, macValue, referenceTimeValue, titleValue, newDataValue, arrayDataValue, calibValue, calibTempValue, calibSupportValue, statusValue, webhookValue, webhookStatusValue, webhookLastTimeValue, fcmSuscribeValue, qualityRatingValue);
            } else {
                brew = null;
            }
        } finally {
            cursor.close();
            // Kind 0 releases its statement here; kinds 1 to 3 release it in finalize()
            if (this.kind == 0) {
                statement.release();
            }
        }
        return brew;
    }

    public BrewQueryTask(BrewDao dao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Room invokes this on each run. For example, kind 3 has no case, falls to default and returns
     * the list from queryBrews.
     */
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return this.queryBrew();
            case 1:
                return this.queryBrew();
            case 2:
                return this.queryBrews();
            default:
                return this.queryBrews();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        RoomSQLiteQuery statement = this.statement;
        switch (this.kind) {
            case 1:
                statement.release();
                return;
            case 2:
                statement.release();
                return;
            case 3:
                statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }


}
