// Stand-in for a library internal that cannot be had: datatransport SQLiteEventStore.
// Compile-only, written from the calls in app/device/ui/MultiCallback, which the app never reaches.
package eventstore;

import android.database.Cursor;

public class EventStore {
    public static Object withCursor(Cursor cursor, StoreFunction function) { return null; }
}
