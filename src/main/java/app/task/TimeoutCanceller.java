/*
 * Completion callback that clears one key from a TaskRegistry's pending entries and stops the
 * scheduled future tied to that key.
 */
package app.task;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import i4.d_2;
import i4.i_2;

public final class TimeoutCanceller implements d_2 {
    public final TaskRegistry owner;
    public final ScheduledFuture future;
    public final String key;

    public TimeoutCanceller(TaskRegistry taskRegistry, String str, ScheduledFuture scheduledFuture) {
        this.owner = taskRegistry;
        this.key = str;
        this.future = scheduledFuture;
    }

    @Override // i4.d_2
    public final void c(i_2 task) {
        TaskRegistry taskRegistry = this.owner;
        String str = this.key;
        Future future = this.future;
        // Locks on the pending object itself, so removal does not race other code that
        // synchronizes on it.
        synchronized (taskRegistry.pending) {
            taskRegistry.pending.remove(str);
        }
        // Passing false lets a timeout action that is already running finish rather than be
        // interrupted.
        future.cancel(false);
    }
}
