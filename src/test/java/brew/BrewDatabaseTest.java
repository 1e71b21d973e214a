/*
 * Takes one brew through BrewDao's life: insert, lookup of the active brew by MAC, update, lookup
 * by id and delete. The suspend methods are called through runBlocking, and the blocking queries
 * run on a single worker thread through off, which is shut down after each test.
 */
package brew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.raldalia.hydro.database.BrewDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrewDatabaseTest {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        worker.shutdownNow();
    }

    /**
     * Runs the job on the worker and waits for it, and any failure comes back as an
     * ExecutionException.
     */
    private <T> T off(Callable<T> job) throws Exception {
        return worker.submit(job).get();
    }

    @Test
    public void brewIsWrittenReadChangedAndDeleted() throws Exception {
        BrewDao dao = BrewDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).brewDao();
        BrewData brew = new BrewData(0L, "AA:BB", 1700000000L, "Pale ale", "", "[]", "", "0", 2, true, "", false, 0L, true, -1);
        // insert gives back the new row's id, which the later lookups use.
        long id = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.insert(brew, cont));

        BrewData active = off(() -> dao.findActiveBrewByMac("AA:BB"));
        assertEquals(id, active.brewId);
        assertEquals("Pale ale", active.brewTitle);
        // A null MAC matches no brew.
        assertNull(off(() -> dao.findActiveBrewByMac(null)));

        // Clearing brewStatus and updating makes the MAC have no active brew, while getBrew by id
        // still finds the row with its new title.
        active.brewStatus = false;
        active.brewTitle = "Pale ale, ended";
        off(() -> { dao.updateBrew(active); return null; });
        assertNull(off(() -> dao.findActiveBrewByMac("AA:BB")));
        BrewData ended = (BrewData) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.getBrew(id, cont));
        assertEquals("Pale ale, ended", ended.brewTitle);
        assertFalse(ended.brewStatus);

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.delete(ended, cont));
        // After the delete, getBrew by the same id gives null.
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.getBrew(id, cont)));
    }
}
