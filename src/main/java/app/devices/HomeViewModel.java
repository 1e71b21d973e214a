package app.devices;

import androidx.lifecycle.r0_2;

import brew.BrewDao;
import brew.BrewQueryTask;
import brew.BrewRepository;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.jobs.c1_2;
import app.jobs.u0_2;
import app.jobs.u_2;

import o1.f0_2;

/**
 * Holds the live query of active brews and a coroutine scope tied to this model's job.
 */
public final class HomeViewModel extends r0_2 {
    public final BrewRepository database;
    public final f0_2 brewLiveData;
    public final u0_2 job;
    public final u_2 scope;
    public final DecimalFormat decimalFormat;

    public HomeViewModel(BrewRepository database) {
        super();
        ba.i_2.w("database", database);
        this.database = database;
        job = z9.a_2.b();
        qa.d_2 dispatcher = ka.d0_2.a;
        c1_2 mainDispatcher = pa.o_2.a;
        mainDispatcher.getClass();
        // The scope is built from the main dispatcher and this job. d() later passes the same job
        // to ba.i_2.m.
        scope = z9.a_2.a(ba.i_2.s0(mainDispatcher, job));
        // UK symbols keep '.' as the decimal separator whatever the device locale, e.g. 1.0 gives
        // "1.000".
        decimalFormat = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.UK));

        BrewRepository brewDatabase = this.database;
        // The repository must actually be a BrewDao, or this cast throws ClassCastException.
        BrewDao brewDao = (BrewDao) brewDatabase;

        // Only rows with brew_status = 1. The query takes no bind arguments.
        o1.d0_2 sqlString = o1.d0_2.g("SELECT * from brew_data_table WHERE brew_status = 1", 0);
        brewLiveData = brewDao.database.e.b(new String[]{"brew_data_table"}, new BrewQueryTask(brewDao, sqlString, 2));

        new androidx.lifecycle.a0_2().j("This is home Fragment");
    }

    @Override
    public final void d() {
        ba.i_2.m(job);
    }
}
