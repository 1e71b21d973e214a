// Stand-in for a library internal that cannot be had: the pending-request registry of Google cloud messaging (Rpc).
// Compile-only, written from the calls in app/task/TimeoutCanceller, which the app never reaches.
package app.task;

import java.util.HashMap;
import java.util.Map;

public class TaskRegistry {
    public final Map pending = new HashMap();
}
