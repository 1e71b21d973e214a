// Stand-in for the AppIntro library (com.github.appintro, not served), written from this app's
// callers: one slide with an optional title, an image and a description over a background
// drawable.
package com.github.appintro

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Extends Fragment directly and builds the slide in code with fixed text sizes and padding, unlike
 * the library's slide, which extends the library's own base fragment and inflates a layout
 * resource; newInstance also takes fewer options than the library's, with no background color or
 * typefaces.
 */
class AppIntroFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER
        val padding = (24 * resources.displayMetrics.density).toInt()
        root.setPadding(padding, padding, padding, padding)
        val background = args.getInt(ARG_BACKGROUND_DRAWABLE)
        if (background != 0) {
            root.setBackgroundResource(background)
        }
        val title = args.getCharSequence(ARG_TITLE)
        if (title != null) {
            val titleView = TextView(context)
            titleView.text = title
            titleView.textSize = 28f
            titleView.gravity = Gravity.CENTER
            val titleColor = args.getInt(ARG_TITLE_COLOR)
            if (titleColor != 0) {
                titleView.setTextColor(titleColor)
            }
            root.addView(titleView)
        }
        val image = args.getInt(ARG_IMAGE_DRAWABLE)
        if (image != 0) {
            val imageView = ImageView(context)
            imageView.setImageResource(image)
            root.addView(imageView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        val descriptionView = TextView(context)
        descriptionView.text = args.getCharSequence(ARG_DESCRIPTION)
        descriptionView.textSize = 16f
        descriptionView.gravity = Gravity.CENTER
        val descriptionColor = args.getInt(ARG_DESCRIPTION_COLOR)
        if (descriptionColor != 0) {
            descriptionView.setTextColor(descriptionColor)
        }
        root.addView(descriptionView)
        return root
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_IMAGE_DRAWABLE = "image_drawable"
        private const val ARG_TITLE_COLOR = "title_color"
        private const val ARG_DESCRIPTION_COLOR = "description_color"
        private const val ARG_BACKGROUND_DRAWABLE = "background_drawable"

        @JvmStatic
        fun newInstance(
            title: CharSequence? = null,
            description: CharSequence? = null,
            imageDrawable: Int = 0,
            titleColor: Int = 0,
            descriptionColor: Int = 0,
            backgroundDrawable: Int = 0
        ): AppIntroFragment {
            val fragment = AppIntroFragment()
            val args = Bundle()
            args.putCharSequence(ARG_TITLE, title)
            args.putCharSequence(ARG_DESCRIPTION, description)
            args.putInt(ARG_IMAGE_DRAWABLE, imageDrawable)
            args.putInt(ARG_TITLE_COLOR, titleColor)
            args.putInt(ARG_DESCRIPTION_COLOR, descriptionColor)
            args.putInt(ARG_BACKGROUND_DRAWABLE, backgroundDrawable)
            fragment.arguments = args
            return fragment
        }
    }
}
