package s1;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Short library name: a SupportSQLiteStatement, with the binders the adapters call. */
public final class h_2 {
    public final SupportSQLiteStatement statement;

    public h_2(SupportSQLiteStatement statement) { this.statement = statement; }

    public void r(int index, long value) { statement.bindLong(index, value); }
    public void B(int index) { statement.bindNull(index); }
    public void C(String value, int index) { statement.bindString(index, value); }
    public int v() { return statement.executeUpdateDelete(); }
}
