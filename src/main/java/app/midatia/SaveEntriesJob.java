/*
 * Serialises the view model's tempList to JSON with Gson and writes it, together with brewId,
 * through the object acquired from BrewDao's updateArrayDataAdapter. a rebuilds the job with a new
 * continuation, and g runs a and then o. o returns kotlin.Unit when the write completes and lets
 * any exception propagate to the caller.
 */
package app.midatia;

import brew.BrewDao;
import com.google.gson.Gson;

/**
 * Stores tempList as JSON in the row for brewId. Raw values are saved, not the converted
 * display copies in fullList.
 */
public final class SaveEntriesJob extends u9.h_2 implements aa.p_2 {
    public final MidaTiaViewModel viewModel;

    public SaveEntriesJob(MidaTiaViewModel midaTiaViewModel, s9.d_2 continuation) {
        super(2, continuation);
        this.viewModel = midaTiaViewModel;
    }

    @Override
    public final s9.d_2 a(Object scope, s9.d_2 continuation) {
        return new SaveEntriesJob(this.viewModel, continuation);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((SaveEntriesJob) a(scope, (s9.d_2) completion)).o(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object o(Object result) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ba.i_2.L0(result);
        // database is cast straight to BrewDao, so any other type throws ClassCastException here.
        BrewDao brewDao = (BrewDao) this.viewModel.database;
        String json = new Gson().toJson(this.viewModel.tempList);
        ba.i_2.v("toJson(...)", json);
        long brewId = this.viewModel.brewId;
        o1.a0_2 sqlDatabase = brewDao.database;
        sqlDatabase.b();
        j.d_2 statementPool = brewDao.updateArrayDataAdapter;
        s1.h_2 acquire = statementPool.c();
        // json is passed with position 1 and brewId with position 2 to the acquired object.
        acquire.C(json, 1);
        acquire.r(2, brewId);
        // In the nested finally blocks, sqlDatabase.l() runs whether the inner calls return or
        // throw. The acquired object is always handed back through statementPool.q, even when
        // sqlDatabase.c() throws.
        try {
            sqlDatabase.c();
            try {
                acquire.v();
                sqlDatabase.o();
                return kotlin.Unit.INSTANCE;
            } finally {
                sqlDatabase.l();
            }
        } finally {
            statementPool.q(acquire);
        }
    }
}
