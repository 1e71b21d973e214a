// Stand-in for a library internal that cannot be had: kotlinx CancellableContinuationImpl under its short name.
// Compile-only, written from the calls in measurement/MeasurementService, which the app never reaches.
package app.jobs;

import kotlin.coroutines.Continuation;

public class g_2 {
    public g_2(int resumeMode, Continuation delegate) {}

    public void u() {}

    public Object t() { return null; }
}
