/*
 * Serves as several UI callbacks in one function object, choosing its behaviour from caseId and
 * casting the four captured values to the types that case expects. For caseId 1 or 2, the argument
 * is a Boolean loading flag handled by onLoadingChanged. That handler swaps a button for a
 * circular progress bar and, once loading ends, acts on a captured CalibrationFragment's
 * view-model history. For any other caseId, the argument is an index that picks which fragment
 * replaces layout_fragment in the captured CalibrationActivity and sets the visibility of two
 * buttons and a layout.
 */
package calibration

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.raldalia.hydro.R
import com.raldalia.hydro.calibrationActivity.CalibrationActivity
import com.google.android.material.textfield.TextInputEditText
import fr.castorflex.android.circularprogressbar.CircularProgressBar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.calibration.CalibrationConnexionFragment
import app.calibration.CalibrationFragment
import app.calibration.CalibrationMainFragment
import app.calibration.RecordSampleJob

// Callbacks regroupés : caseId choisit le comportement et le rôle des quatre valeurs capturées.
class CalibrationCallback(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val caseId: Int
) : (Any?) -> Unit {
    /**
     * The argument's meaning depends on caseId: it is a Boolean for cases 1 and 2 and a nullable
     * Int index otherwise, and a value of another type fails the cast.
     */
    override fun invoke(value: Any?) {
        // Cases 1 and 2 return after the loading handler, so the index dispatch below never runs
        // for them.
        when (caseId) {
            1, 2 -> {
                onLoadingChanged(value as Boolean)
                return
            }
        }
        // A null index matches no branch and falls to else, so nothing happens.
        val index = value as Int?

when (index) {
    // Indexes 0 and 1 differ only in the fragment shown, and both hide the two captured buttons
    // and the layout.
    0 -> {
        val fragmentManager = (first as CalibrationActivity).supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val calibrationConnexionFragment = CalibrationConnexionFragment()
        transaction.replace(R.id.layout_fragment, calibrationConnexionFragment)
        transaction.commit()
        (second as Button).visibility = View.INVISIBLE
        (third as Button).visibility = View.INVISIBLE
        (fourth as LinearLayout).visibility = View.INVISIBLE
    }
    1 -> {
        val fragmentManager = (first as CalibrationActivity).supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val calibrationMainFragment = CalibrationMainFragment()
        transaction.replace(R.id.layout_fragment, calibrationMainFragment)
        transaction.commit()
        (second as Button).visibility = View.INVISIBLE
        (third as Button).visibility = View.INVISIBLE
        (fourth as LinearLayout).visibility = View.INVISIBLE
    }
    // Indexes 2, 3 and 5 reset the view-model operation queue to the single "sg" entry before
    // showing a CalibrationFragment configured through Bundle flags.
    2 -> {
        val activity = first as CalibrationActivity
        activity.viewModel.history.clear()
        activity.viewModel.clearOperations()
        activity.viewModel.enqueueOperation("sg")
        val fragment = CalibrationFragment()
        val args = Bundle()
        // Index 2 passes both flags as false, index 3 sets only layoutmulti to true, and index 5
        // sets calibaccel to true with layoutmulti false.
        args.putBoolean("layoutmulti", false)
        args.putBoolean("calibaccel", false)
        fragment.arguments = args
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.layout_fragment, fragment)
        transaction.commit()
        (second as Button).visibility = View.VISIBLE
        (third as Button).visibility = View.VISIBLE
        (fourth as LinearLayout).visibility = View.VISIBLE
    }
    3 -> {
        val activity = first as CalibrationActivity
        activity.viewModel.history.clear()
        activity.viewModel.clearOperations()
        activity.viewModel.enqueueOperation("sg")
        val fragment = CalibrationFragment()
        val args = Bundle()
        args.putBoolean("layoutmulti", true)
        fragment.arguments = args
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.layout_fragment, fragment)
        transaction.commit()
        (second as Button).visibility = View.VISIBLE
        (third as Button).visibility = View.VISIBLE
        (fourth as LinearLayout).visibility = View.VISIBLE
    }
    // Index 4, like any unlisted index, has no effect.
    4 -> null
    // Unlike indexes 2 and 3, index 5 keeps the existing history and leaves the second captured
    // button hidden.
    5 -> {
        val activity = first as CalibrationActivity
        activity.viewModel.clearOperations()
        activity.viewModel.enqueueOperation("sg")
        val fragment = CalibrationFragment()
        val args = Bundle()
        args.putBoolean("layoutmulti", false)
        args.putBoolean("calibaccel", true)
        fragment.arguments = args
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.layout_fragment, fragment)
        transaction.commit()
        (second as Button).visibility = View.INVISIBLE
        (third as Button).visibility = View.VISIBLE
        (fourth as LinearLayout).visibility = View.VISIBLE
    }
    else -> null
}
    }

    /** Affiche ou masque l'indicateur de chargement selon caseId. */
    private fun onLoadingChanged(isLoading: Boolean) {
        // In case 1 the captured values are a button, progress bar, text field and fragment, while
        // in case 2 they are a button, progress bar, fragment and image view.
        when (caseId) {
            1 -> if (isLoading) {
                (first as Button).visibility = View.INVISIBLE
                (second as CircularProgressBar).visibility = View.VISIBLE
            } else {
                (first as Button).visibility = View.VISIBLE
                (second as CircularProgressBar).visibility = View.INVISIBLE
                (third as TextInputEditText).setText("")
                // When loading ends with a non-empty history, a RecordSampleJob for this fragment
                // is launched in the fragment's scope, after the text field has been emptied.
                with(fourth as CalibrationFragment) {
                    if (viewModel.history.isNotEmpty()) {
                        scope.launch { RecordSampleJob(this@with).execute() }
                    }
                }
            }
            else -> if (isLoading) {
                (first as Button).visibility = View.INVISIBLE
                (second as CircularProgressBar).visibility = View.VISIBLE
            } else {
                (second as CircularProgressBar).visibility = View.INVISIBLE
                // When loading ends, a non-empty history shows and starts the animated image
                // instead of restoring the button, and an empty history brings the button back.
                with(third as CalibrationFragment) {
                    if (viewModel.history.isNotEmpty()) {
                        // The image's drawable must be Animatable for the cast and start call to
                        // succeed.
                        with(fourth as ImageView) {
                            visibility = View.VISIBLE
                            (drawable as Animatable).start()
                        }
                    } else (first as Button).visibility = View.VISIBLE
                }
            }
        }
    }
}
