// Stand-in for a library internal that cannot be had: FirebaseMessaging's SyncTask.
// Compile-only, written from the calls in DispatchReceiver (register() and the default mode), which the app never reaches.
package y6;

import android.content.Context;

public class w_2 {
    public Messaging m;

    public boolean a() { return false; }

    // The FirebaseMessaging instance the task holds: its context, and its enqueue of the task.
    public static class Messaging {
        public Context b;

        public void b(w_2 task, long delaySeconds) {}
    }
}
