// Stand-in for a library internal that cannot be had: androidx.core ContinuationOutcomeReceiver, R8-merged.
// Compile-only, written from the calls in measurement/MeasurementService, which the app never reaches.
package f0;

import android.os.OutcomeReceiver;

import app.jobs.g_2;

public class f_2 implements OutcomeReceiver {
    public f_2(g_2 continuation) {}

    @Override
    public void onResult(Object result) {}
}
