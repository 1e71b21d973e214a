/*
 * A Scroller with decelerating motion that gives every startScroll the same duration, so any
 * scroll it drives takes the same time.
 */
package app.devices;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public final class SlowScroller extends Scroller {
    public SlowScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    // Ignores the requested duration and always scrolls for 350 ms
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, 350);
    }
}
