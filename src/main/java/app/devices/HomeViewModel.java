/*
 * Holds home-screen state: live data of brew rows whose brew_status is 1, a coroutine scope on the
 * main dispatcher tied to one job, and the "0.000" format that BrewDeviceListLoader uses for
 * gravity.
 */
package app.devices;

import androidx.lifecycle.r0_2;

import brew.BrewDao;
import brew.BrewQueryTask;
import brew.BrewRepository;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class HomeViewModel extends r0_2 {
    public final BrewRepository database;
    public final LiveData brewLiveData;
    public final CompletableJob job;
    public final CoroutineScope scope;
    public final DecimalFormat decimalFormat;

    public HomeViewModel(BrewRepository database) {
        super();
        ba.i_2.w("database", database);
        this.database = database;
        job = kotlinx.coroutines.JobKt.Job(null);
        MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        mainDispatcher.getClass();
        scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(ba.i_2.s0(mainDispatcher, job));
        // Locale.UK fixes the decimal separator as a dot, so 1.5 prints "1.500" whatever the
        // device locale is.
        decimalFormat = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.UK));

        BrewRepository brewDatabase = this.database;
        // The repository is cast to BrewDao, so a repository of another class throws
        // ClassCastException here.
        BrewDao brewDao = (BrewDao) brewDatabase;

        RoomSQLiteQuery sqlString = RoomSQLiteQuery.acquire("SELECT * from brew_data_table WHERE brew_status = 1", 0);
        // Because the live data watches brew_data_table, it reruns the query whenever Room
        // invalidates that table.
        brewLiveData = brewDao.database.getInvalidationTracker().createLiveData(new String[]{"brew_data_table"}, false, new BrewQueryTask(brewDao, sqlString, 2));

        new androidx.lifecycle.a0_2().j("This is home Fragment");
    }

    @Override
    public final void d() {
        ba.i_2.m(job);
    }
}
