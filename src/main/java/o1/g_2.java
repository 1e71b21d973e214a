/*
 * Routes Room's update-or-delete adapter for BrewData rows through s1.h_2 wrappers. A subclass
 * supplies the SQL in n() and binds one row's columns in u().
 */
package o1;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import brew.BrewData;
import s1.h_2;

/** Short library name: Room's EntityDeletionOrUpdateAdapter under n(), u(), t(). */
public abstract class g_2 extends EntityDeletionOrUpdateAdapter<BrewData> {
    public g_2(RoomDatabase database) { super(database); }

    public abstract String n();

    public abstract void u(h_2 statement, BrewData value);

    @Override
    protected String createQuery() { return n(); }

    @Override
    protected void bind(SupportSQLiteStatement statement, BrewData value) { u(new h_2(statement), value); }

    /**
     * Runs the statement for one row and returns the number of rows it changed, which is 0 when no
     * row matched.
     */
    public int t(BrewData value) { return handle(value); }
}
