// Stand-in for the AppIntro library (com.github.appintro, not served), written from this app's
// callers: an activity that shows the added slides one at a time, with Skip and Next/Done buttons
// that call onSkipPressed / onDonePressed.
package com.github.appintro

import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

abstract class AppIntro : AppCompatActivity() {
    private val slides = ArrayList<Fragment>()
    private var current = 0
    private lateinit var nextButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        current = savedInstanceState?.getInt(KEY_CURRENT) ?: 0
        val container = FrameLayout(this)
        container.id = CONTAINER_ID
        val skipButton = Button(this)
        skipButton.text = "Skip"
        skipButton.setOnClickListener { onSkipPressed(slides.getOrNull(current)) }
        nextButton = Button(this)
        nextButton.setOnClickListener {
            if (current < slides.size - 1) {
                current++
                showSlide()
            } else {
                onDonePressed(slides.getOrNull(current))
            }
        }
        val bar = LinearLayout(this)
        bar.gravity = Gravity.END
        bar.addView(skipButton)
        bar.addView(nextButton)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(bar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        setContentView(root)
        updateButton()
    }

    fun addSlide(fragment: Fragment) {
        slides.add(fragment)
        // The current slide is shown as soon as it is added, unless the fragment manager already
        // brought it back after a recreate.
        if (slides.size - 1 == current && supportFragmentManager.findFragmentById(CONTAINER_ID) == null) {
            showSlide()
        }
        updateButton()
    }

    protected open fun onSkipPressed(currentFragment: Fragment?) {
    }

    protected open fun onDonePressed(currentFragment: Fragment?) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CURRENT, current)
    }

    private fun showSlide() {
        supportFragmentManager.beginTransaction().replace(CONTAINER_ID, slides[current]).commit()
        updateButton()
    }

    private fun updateButton() {
        if (::nextButton.isInitialized) {
            nextButton.text = if (current < slides.size - 1) "Next" else "Done"
        }
    }

    private companion object {
        const val CONTAINER_ID = 0x0a0f0001
        const val KEY_CURRENT = "appintro_current"
    }
}
