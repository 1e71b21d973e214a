package app.jobs;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Short library name: Room's DBUtil. */
public final class v_2 {
    public static Cursor L(RoomDatabase database, SupportSQLiteQuery query) { return DBUtil.query(database, query, false, null); }
}
