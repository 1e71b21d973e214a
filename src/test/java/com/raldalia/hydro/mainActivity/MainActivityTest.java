/*
 * Checks that MainActivity opens on the Home tab and launches WelcomeActivity with state 1 on a
 * first run. It then checks that selecting each bottom-bar item swaps the matching fragment into
 * the nav host container. A second activity built in the same test must start nothing, so that
 * last check depends on the first launch having run earlier in the test.
 */
package com.raldalia.hydro.mainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldalia.hydro.R;
import com.raldalia.hydro.mainActivity.ui.archive.ArchiveFragment;
import com.raldalia.hydro.mainActivity.ui.home.HomeFragment;
import com.raldalia.hydro.mainActivity.ui.settings.SettingsFragment;
import com.raldalia.hydro.tutoActivity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnHomeThenEachTabOpens() {
        // setup() takes the activity through create, start and resume, so the layout and the first
        // fragment exist before anything is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the activity posted to the main looper during startup before the started
        // intent and the fragment are checked.
        ShadowLooper.idleMainLooper();
        // The shadow records started intents in order, and this pops the first one. If none was
        // started, the next line fails with a NullPointerException rather than an assertion.
        Intent welcome = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // The default of 0 makes a missing extra fail instead of matching.
        assertEquals(1, welcome.getIntExtra("state", 0));
        assertTrue(shown(activity) instanceof HomeFragment);

        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        // setSelectedItemId goes through the view's selection handling as a tap would, and the
        // idle that follows lets the fragment swap finish.
        nav.setSelectedItemId(R.id.navigation_archive);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof ArchiveFragment);
        nav.setSelectedItemId(R.id.navigation_settings);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof SettingsFragment);
        nav.setSelectedItemId(R.id.navigation_home);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof HomeFragment);

        // The welcome slides open on the first run only.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reads the new activity's own shadow, so intents recorded for the first activity don't
        // count here.
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    /**
     * Looks up whatever fragment sits in the nav_host_fragment container of the activity's support
     * fragment manager.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }
}
