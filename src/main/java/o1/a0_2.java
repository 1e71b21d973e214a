package o1;

import androidx.room.RoomDatabase;

/** Short library name: Room's RoomDatabase, with the transaction members the DAO calls. */
public abstract class a0_2 extends RoomDatabase {
    public void b() { assertNotSuspendingTransaction(); }
    public void c() { beginTransaction(); }
    public void o() { setTransactionSuccessful(); }
    public void l() { endTransaction(); }
}
