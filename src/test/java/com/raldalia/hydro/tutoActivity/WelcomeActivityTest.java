/*
 * Starts WelcomeActivity with a "state" extra and walks its slides by finding buttons by their
 * text anywhere in the window: state 1 shows two slides and finishes on Done, state 2 shows six
 * and finishes on Skip.
 */
package com.raldalia.hydro.tutoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static WelcomeActivity start(int state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class).putExtra("state", state);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        // Idles so the first slide and its buttons are in place before the search.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Button button(View view, String text) {
        // Depth-first search of the view tree that returns the first Button whose text matches;
        // null when none does.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps Next until it reads Done; returns the number of slides. */
    private static int slides(WelcomeActivity activity) {
        View root = activity.getWindow().getDecorView();
        // Starts at 1 for the slide already shown; each Next adds one, and the loop stops once a
        // Done button exists.
        int count = 1;
        while (button(root, "Done") == null) {
            button(root, "Next").performClick();
            ShadowLooper.idleMainLooper();
            count++;
        }
        return count;
    }

    @Test
    public void welcomeSlidesEndWithDone() {
        WelcomeActivity activity = start(1);
        assertEquals(2, slides(activity));
        // Reaching the last slide alone does not close the screen; only the Done tap does.
        assertFalse(activity.isFinishing());
        button(activity.getWindow().getDecorView(), "Done").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tutorialSlidesEndWithSkip() {
        WelcomeActivity activity = start(2);
        assertEquals(6, slides(activity));
        button(activity.getWindow().getDecorView(), "Skip").performClick();
        assertTrue(activity.isFinishing());
    }
}
