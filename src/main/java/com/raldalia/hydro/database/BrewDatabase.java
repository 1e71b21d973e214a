/*
 * Abstract Room database whose DAO getters all return brewDao(); Companion gives access to the
 * shared instance.
 */
package com.raldalia.hydro.database;

import brew.BrewDao;
import brew.BrewDatabaseCompanion;
import brew.BrewRepository;
import o1.a0_2;

/** The app's Room database: one table, brew_data_table. */
public abstract class BrewDatabase extends a0_2 {
    public static final BrewDatabaseCompanion Companion = new BrewDatabaseCompanion();

    /**
     * Implemented in BrewDatabase_Impl.
     */
    public abstract BrewDao brewDao();

    public final BrewRepository getBrewDao() {
        return brewDao();
    }

    public final BrewRepository brewRepository() {
        return brewDao();
    }
}
