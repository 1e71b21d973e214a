package app.weldalia;

import com.raldalia.hydro.weldaLiaTracker.WeldaLiaTrackerActivity;

/**
 * Keeps the activity for i2.d_2. The class declares no methods of its own.
 */
public final class ArchiveActivityCallback implements i2.d_2 {
    public final WeldaLiaTrackerActivity activity;

    public ArchiveActivityCallback(WeldaLiaTrackerActivity activity) {
        this.activity = activity;
    }
}
