/*
 * Turns press and release on a step button into repeated scrolling. Pressing resets the activity's
 * step counter and posts the scroll runnable at once; lifting or cancelling removes the runnable
 * and reports a click. The runnable reposts itself until then, so removing it is what stops the
 * scrolling. Every event is also passed on to the view's own touch handling.
 */
package app.weldalia;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.raldalia.hydro.weldaLiaTracker.WeldaLiaTrackerActivity;

/**
 * Modes 0 and 1 drive press-and-hold stepping through primaryListener and secondaryListener. Any
 * other mode leaves the event unconsumed.
 */
public final class RepeatTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public RepeatTouchListener(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0: {
                WeldaLiaTrackerActivity activity = (WeldaLiaTrackerActivity) this.target;
                // Action codes are compared as raw values: 0 is ACTION_DOWN, 1 is ACTION_UP and 3
                // is ACTION_CANCEL. A null event matches none of them.
                Integer num = null;
                if (motionEvent != null) {
                    num = Integer.valueOf(motionEvent.getAction());
                }
                Handler handler =
                        activity.handler;
                ChartScrollRunnable primaryListener =
                        activity.primaryListener;
                if (num != null && num.intValue() == 0) {
                    // Resetting selectedIndex to 0 on each new press restarts the step size at 1
                    // and the delay at 500 ms.
                    activity.selectedIndex = 0;
                    handler.postDelayed(primaryListener, 0);
                } else if ((num != null && num.intValue() == 3) || (num != null && num.intValue() == 1)) {
                    handler.removeCallbacks(primaryListener);
                    ba.i_2.s(view);
                    // A click is reported on release and also on cancel.
                    view.performClick();
                }
                if (view != null) {
                    // The view's own handling decides the return value; with a null view the event
                    // counts as consumed.
                    return view.onTouchEvent(motionEvent);
                }
                return true;
            }
            case 1: {
                WeldaLiaTrackerActivity activity2 = (WeldaLiaTrackerActivity) this.target;
                Integer num2 = null;
                if (motionEvent != null) {
                    num2 = Integer.valueOf(motionEvent.getAction());
                }
                Handler handler2 =
                        activity2.handler;
                ChartScrollRunnable secondaryListener =
                        activity2.secondaryListener;
                if (num2 != null && num2.intValue() == 0) {
                    activity2.selectedIndex = 0;
                    handler2.postDelayed(secondaryListener, 0);
                } else if ((num2 != null && num2.intValue() == 3) || (num2 != null && num2.intValue() == 1)) {
                    handler2.removeCallbacks(secondaryListener);
                    ba.i_2.s(view);
                    view.performClick();
                }
                if (view != null) {
                    return view.onTouchEvent(motionEvent);
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
