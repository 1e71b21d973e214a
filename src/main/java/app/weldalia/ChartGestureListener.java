package app.weldalia;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Stores owner and mode for the chart gesture listener. No code here reads either one.
 */
public final class ChartGestureListener implements OnChartGestureListener {
    public final int mode;
    public final AppCompatActivity owner;

    public ChartGestureListener(AppCompatActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
