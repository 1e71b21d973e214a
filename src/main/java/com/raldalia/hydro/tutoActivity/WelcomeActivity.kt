/*
 * Runs an intro carousel whose slides depend on the integer intent extra "state". A value of 1, or
 * no extra at all, shows two welcome slides; 2 shows six tutorial slides; any other value adds no
 * slides. Pressing Skip or Done lets the base class handle the press and then closes the activity.
 */
package com.raldalia.hydro.tutoActivity

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.github.appintro.AppIntro
import com.github.appintro.AppIntroFragment
import com.raldalia.hydro.R

/**
 * Slides are added in `onCreate`, right after the base class has set up its pager.
 */
class WelcomeActivity : AppIntro() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launch without the extra falls back to 1, the welcome pair.
        when (intent.getIntExtra("state", 1)) {
            1 -> {
                addSlide(
                    AppIntroFragment.newInstance(
                        getString(R.string.app_intro_welcome),
                        getString(R.string.app_intro_welcome_descr),
                        R.drawable.ic_baseline_show_chart_24,
                        titleColor = Color.WHITE,
                        descriptionColor = Color.WHITE,
                        backgroundDrawable = R.drawable.background_welcome_activity
                    )
                )
                // Slides appear in the order they are added, so this one follows the welcome
                // slide.
                addSlide(
                    AppIntroFragment.newInstance(
                        getString(R.string.app_intro_go),
                        getString(R.string.app_intro_go_descr),
                        R.drawable.ic_floaty_icon,
                        titleColor = Color.WHITE,
                        descriptionColor = Color.WHITE,
                        backgroundDrawable = R.drawable.background_welcome_activity
                    )
                )
            }
            // Tutorial mode uses its own background drawable for every slide.
            2 -> {
                addSlide(
                    AppIntroFragment.newInstance(
                        getString(R.string.app_tuto_title),
                        getString(R.string.app_tuto_1),
                        R.drawable.ic_tuto_floaty,
                        titleColor = Color.WHITE,
                        descriptionColor = Color.WHITE,
                        backgroundDrawable = R.drawable.background_tuto
                    )
                )
                // Later tutorial slides pass a null title and no title color, so only the
                // description and image are set.
                addSlide(
                    AppIntroFragment.newInstance(
                        null,
                        getString(R.string.app_tuto_2),
                        R.drawable.ic_tuto_touch,
                        descriptionColor = Color.WHITE,
                        backgroundDrawable = R.drawable.background_tuto
                    )
                )
                addSlide(
                    AppIntroFragment.newInstance(
                        null,
                        getString(R.string.app_tuto_3),
                        R.drawable.ic_tuto_bluetooth,
                        descriptionColor = Color.WHITE,
                        backgroundDrawable = R.drawable.background_tuto
                    )
                )
                addSlide(
                    AppIntroFragment.newInstance(
                        null,
                        getString(R.string.app_tuto_4),
                        R.drawable.ic_tuto_insights,
                        descriptionColor = Color.WHITE,
                        backgroundDrawable = R.drawable.background_tuto
                    )
                )
                addSlide(
                    AppIntroFragment.newInstance(
                        null,
                        getString(R.string.app_tuto_5),
                        R.drawable.ic_tuto_floaty_position,
                        descriptionColor = Color.WHITE,
                        backgroundDrawable = R.drawable.background_tuto
                    )
                )
                addSlide(
                    AppIntroFragment.newInstance(
                        null,
                        getString(R.string.app_tuto_6),
                        R.drawable.ic_tuto_warning,
                        descriptionColor = Color.WHITE,
                        backgroundDrawable = R.drawable.background_tuto
                    )
                )
            }
        }
    }

    /**
     * The base handling runs first; `finish` then closes the activity so it does not stay on the
     * last slide.
     */
    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)
        finish()
    }

    /**
     * Done ends the activity the same way Skip does, so both exits return to the caller.
     */
    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        finish()
    }
}
