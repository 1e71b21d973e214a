/*
 * Lazily opens the Room database file brew_database and gives the same object to each caller
 * through three equivalent getters.
 */
package brew;

import android.content.Context;

import androidx.room.Room;

import com.raldalia.hydro.database.BrewDatabase;

/** Opens the one BrewDatabase of the app; each getter returns the same instance. */
public class BrewDatabaseProvider {
    /**
     * volatile lets the unlocked first read see a fully built database.
     */
    private static volatile BrewDatabase instance;

    public final BrewDatabase getInstance(Context context) {
        BrewDatabase database = instance;
        if (database == null) {
            synchronized (this) {
                database = instance;
                if (database == null) {
                    // The application context keeps the database from holding on to the caller's
                    // activity.
                    database = Room.databaseBuilder(context.getApplicationContext(), BrewDatabase.class, "brew_database").build();
                    instance = database;
                }
            }
        }
        return database;
    }

    public final BrewDatabase getDatabase(Context context) {
        return getInstance(context);
    }

    public final BrewDatabase d(Context context) {
        return getInstance(context);
    }
}
