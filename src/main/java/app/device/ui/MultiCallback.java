/*
 * Implements several callback interfaces in one class; apply is the only method whose result
 * depends on switching_field. Its branches query transport contexts in SQLite, turn a cursor into
 * a count, flag, optional id, context list or joined byte array, and wrap timeout throwables in
 * SyncException. Branch 3 runs a query and passes its cursor to EventStore.withCursor together
 * with a new instance set to 7. processRegistrar returns the registrar's components, and onFailure
 * and handle have empty bodies.
 */
package app.device.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import androidx.activity.result.b_2;

import app.dialog.ContextBuilder;

import com.google.firebase.components.ComponentRegistrar;

import components.RegistrarProcessor;

import deferred.DeferredHandler;
import deferred.ValueProvider;

import eventstore.EventStore;
import eventstore.StoreFunction;

import failures.FailureListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import listeners.ResultHandler;

import priority.PriorityMapping;

import synchronization.SyncException;

import transport.Transformer;

import transportcontext.TransportContexts;

// One callback class whose behaviour is chosen by switching_field.
public final class MultiCallback implements b_2, Transformer, StoreFunction, ResultHandler, RegistrarProcessor, FailureListener, DeferredHandler {
    /**
     * Set once in the constructor; in apply, any value other than 3 to 10 falls to the default
     * byte-array branch.
     */
    public final int switching_field;

    public MultiCallback(int i) {
        this.switching_field = i;
    }

    @Override
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public final void onFailure(Exception exc) {
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.switching_field;
        Long l = null;
        boolean z = true;
        switch (i) {
            case 3: {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                // Lists only contexts that have at least one event row, each once because of
                // distinct; case 7 reads columns 1 to 3 of this select by index.
                return (List) EventStore.withCursor(sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new MultiCallback(7));
            }
            case 4: {
                Throwable th = (Throwable) obj;
                // Cases 4 and 6 never return normally; the throwable becomes the SyncException's
                // cause.
                throw new SyncException("Timed out while trying to open db.", th);
            }
            case 5: {
                Cursor cursor = (Cursor) obj;
                // Gives 0 when the cursor has no row, otherwise column 0 of the first row as a
                // Long.
                return Long.valueOf(cursor.moveToNext() ? cursor.getLong(0) : 0);
            }
            case 6: {
                Throwable th = (Throwable) obj;
                throw new SyncException("Timed out while trying to acquire the lock.", th);
            }
            case 7: {
                Cursor cursor = (Cursor) obj;
                ArrayList arrayList = new ArrayList();
                while (cursor.moveToNext()) {
                    ContextBuilder builder = TransportContexts.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // Extras are stored as Base64 text and decoded with flag 0 (Base64.DEFAULT); a
                    // null column gives null extras.
                    builder.extras = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(builder.build());
                }
                return arrayList;
            }
            case 8: {
                Cursor cursor = (Cursor) obj;
                // True when the cursor holds one or more rows, found from its count without moving
                // it.
                if (cursor.getCount() <= 0) {
                    z = false;
                }
                return Boolean.valueOf(z);
            }
            case 9:
                // True only when a row exists, and the cursor is left on that row.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            case 10: {
                Cursor cursor = (Cursor) obj;
                // Unlike case 5, a cursor with no row gives null rather than 0.
                if (cursor.moveToNext()) {
                    l = Long.valueOf(cursor.getLong(0));
                }
                return l;
            }
            default: {
                Cursor cursor = (Cursor) obj;
                ArrayList arrayList = new ArrayList();
                // Two passes: first gather each blob and add up the lengths, then copy the blobs
                // end to end into one array of that total. With blobs of 3 and 5 bytes the result
                // has 8 bytes and the second blob starts at offset 3; an empty cursor gives an
                // empty array.
                int i2 = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    arrayList.add(blob);
                    i2 += blob.length;
                }
                byte[] bArr = new byte[i2];
                int i3 = 0;
                for (int i4 = 0; i4 < arrayList.size(); i4++) {
                    byte[] bArr2 = (byte[]) arrayList.get(i4);
                    System.arraycopy(bArr2, 0, bArr, i3, bArr2.length);
                    i3 += bArr2.length;
                }
                return bArr;
            }
        }
    }

    @Override
    public final void c(Object obj) {
        Set<Map.Entry> entrySet = ((Map) obj).entrySet();
        if (!(entrySet instanceof Collection) || !entrySet.isEmpty()) {
            for (Map.Entry value : entrySet) {
                if (!((Boolean) value.getValue()).booleanValue()) {
                    break;
                }
            }
        }
    }

    @Override
    public final void handle(ValueProvider provider) {
    }
}
