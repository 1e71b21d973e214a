package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends a slide between two panels: the panel that slid out is hidden, the one that slid in stays
 * shown. The listener then leaves the hidden panel's animator, so the panel's next slide back in
 * does not hide it again.
 */
public final class SlideAnimatorListener extends AnimatorListenerAdapter {
    public final View hideView;
    public final View showView;

    public SlideAnimatorListener(View hideView, View showView) {
        this.hideView = hideView;
        this.showView = showView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        hideView.animate().setListener(null);
        hideView.setVisibility(View.INVISIBLE);
        showView.setVisibility(View.VISIBLE);
    }
}
