/*
 * The constructor treats the repository as a BrewDao and asks Room's invalidation tracker for a
 * LiveData that reruns the archive query whenever brew_data_table changes.
 */
package app.archive;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;

import brew.BrewDao;
import brew.BrewQueryTask;
import brew.BrewRepository;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

/**
 * Holds the live query of archived brews (brew_status 0) and a main-thread scope tied to this
 * model's job, which ends when the model is cleared.
 */
public final class ArchiveViewModel extends ViewModel {
    public final BrewRepository database;
    public final LiveData brewLiveData;
    public final CompletableJob job;
    public final CoroutineScope scope;

    public ArchiveViewModel(BrewRepository database) {
        this.database = database;
        this.job = JobKt.Job(null);
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(this.job));
        // The cast throws ClassCastException unless the repository passed in is also a BrewDao.
        BrewDao brewDao = (BrewDao) database;
        // The query has no bind arguments, so acquire is given 0; the status filter is fixed in
        // the SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from brew_data_table WHERE brew_status = 0", 0);
        // false means the query is not wrapped in a transaction.
        this.brewLiveData = brewDao.database.getInvalidationTracker().createLiveData(new String[]{"brew_data_table"}, false, new BrewQueryTask(brewDao, query, 3));
    }

    @Override
    protected void onCleared() {
        this.job.cancel(null);
    }
}
