/*
 * Room's concrete database: createOpenHelper supplies the SQL that builds, checks and drops the
 * one table, createInvalidationTracker watches that table, and brewDao builds the DAO once and
 * reuses it.
 */
package com.raldalia.hydro.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.dialog.DialogBuilder;
import brew.BrewDao;

/** Room's implementation of BrewDatabase (Room finds it by name): the schema and the DAO. */
public final class BrewDatabase_Impl extends BrewDatabase {
    /**
     * Cached DAO; volatile so the unlocked check in brewDao sees a complete object.
     */
    private volatile BrewDao brewDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1; the identity hash passed below must equal the one written into
        // room_master_table, or Room refuses the file on open.
        RoomOpenHelper helper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The DEFAULT clauses match BrewData's initial field values.
                db.execSQL("CREATE TABLE IF NOT EXISTS `brew_data_table` (`brewId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `brew_mac` TEXT NOT NULL, `brew_reference_time` INTEGER NOT NULL, `brew_title` TEXT NOT NULL, `brew_new_data` TEXT NOT NULL, `brew_array_data` TEXT NOT NULL, `brew_calib` TEXT NOT NULL, `brew_calib_temp` TEXT NOT NULL DEFAULT '0', `brew_calib_support` INTEGER NOT NULL DEFAULT 2, `brew_status` INTEGER NOT NULL, `brew_webhook` TEXT NOT NULL, `brew_webhook_status` INTEGER NOT NULL DEFAULT 0, `brew_webhook_last_time` INTEGER NOT NULL DEFAULT 0, `firebase_fcm_suscribe` INTEGER NOT NULL, `quality_rating` INTEGER NOT NULL DEFAULT -1)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that Room checks on each open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'brew_data_table_v1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `brew_data_table`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Room's invalidation refresh runs only while mDatabase is set and open.
                mDatabase = db;
                // Prepares the invalidation tracker on this connection, so later writes to
                // brew_data_table reach observers.
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // A mismatch returned here makes Room fail the open instead of using the table.
                return DialogBuilder.validateBrewDataTable(db);
            }
        }, "brew_data_table_v1", "brew_data_table_v1");
        // RoomOpenHelper is the callback, so the Delegate methods above run as the file is
        // created, upgraded or opened.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(helper).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks only brew_data_table; the empty maps mean no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "brew_data_table");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction; endTransaction in finally rolls it back if the
            // DELETE throws.
            beginTransaction();
            db.execSQL("DELETE FROM `brew_data_table`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public BrewDao brewDao() {
        // Double-checked locking: only the first call builds BrewDao, and later calls return it
        // without taking the lock.
        if (brewDao == null) {
            synchronized (this) {
                if (brewDao == null) {
                    brewDao = new BrewDao(this);
                }
            }
        }
        return brewDao;
    }
}
