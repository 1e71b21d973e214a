/*
 * Chains overlay and footer animations by starting the next step when one finishes, with the mode
 * choosing the step. Mode 1 shows the overlay and animates it in, finishing with mode 0. Any mode
 * above 2 hides the overlay and slides the footer back, finishing with mode 2. Modes 0 and 2 end
 * the chain by only setting the overlay's visibility.
 */
package app.weldalia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.raldalia.hydro.weldaLiaTracker.WeldaLiaTrackerActivity;

import app.binding.WeldaLiaTrackerBinding;

public final class FadeAnimationListener extends AnimatorListenerAdapter {
    public final int mode;
    public final WeldaLiaTrackerActivity activity;

    public FadeAnimationListener(WeldaLiaTrackerActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            // Mode 0 runs after the overlay animation started by mode 1, so it repeats the VISIBLE
            // setting already made there.
            case 0:
                super.onAnimationEnd(animator);
                WeldaLiaTrackerBinding binding =
                        this.activity.binding;
                if (binding != null) {
                    binding.overlay.setVisibility(View.VISIBLE);
                    return;
                } else {
                    ba.i_2.M0("binding");
                    throw null;
                }
            case 1:
                super.onAnimationEnd(animator);
                WeldaLiaTrackerBinding binding1 = this.activity.binding;
                if (binding1 != null) {
                    binding1.overlay.setVisibility(View.VISIBLE);
                    // The overlay is made visible before it animates, since an invisible view is
                    // not drawn. The animation ends at translationY 0, full opacity and
                    // translationZ 2.
                    binding1.overlay.animate().translationY(0.0f).alpha(1.0f).translationZ(2.0f).setListener(new FadeAnimationListener(this.activity, 0));
                    return;
                } else {
                    ba.i_2.M0("binding");
                    throw null;
                }
            case 2:
                super.onAnimationEnd(animator);
                WeldaLiaTrackerBinding binding2 = this.activity.binding;
                if (binding2 != null) {
                    binding2.overlay.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    ba.i_2.M0("binding");
                    throw null;
                }
            default:
                super.onAnimationEnd(animator);
                WeldaLiaTrackerBinding binding3 = this.activity.binding;
                if (binding3 != null) {
                    binding3.overlay.setVisibility(View.INVISIBLE);
                    // The overlay is hidden as soon as the previous animation ends, before the
                    // footer slides to translationY 0; mode 2 then hides it again when the slide
                    // finishes.
                    binding3.footer.animate().translationY(0.0f).setListener(new FadeAnimationListener(this.activity, 2));
                    return;
                } else {
                    ba.i_2.M0("binding");
                    throw null;
                }
        }
    }
}
