/*
 * Routes Room's insertion adapter through s1.h_2 wrappers. A subclass gives the SQL in n() and
 * binds each row's values in t(), which receives Room's statement wrapped.
 */
package j;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import s1.h_2;

/** Short library name: Room's EntityInsertionAdapter (a SharedSQLiteStatement) under n(), t(), c(), q(). */
public abstract class d_2 extends EntityInsertionAdapter<Object> {
    public d_2(RoomDatabase database) { super(database); }

    public abstract String n();

    public void t(h_2 statement, Object value) { }

    @Override
    protected String createQuery() { return n(); }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object value) { t(new h_2(statement), value); }

    /**
     * Each statement acquired with c() must be handed back through q(), or Room's shared statement
     * is never released.
     */
    public h_2 c() { return new h_2(acquire()); }

    public void q(h_2 statement) { release(statement.statement); }
}
