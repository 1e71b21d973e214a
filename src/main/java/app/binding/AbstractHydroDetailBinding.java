/*
 * Holds typed references to the views of one layout, plus a ScanViewModel slot. The views are
 * handed in once through the constructor and kept in public final fields, while other code fills
 * in the view model after construction. The constructor passes the root view and the count 10 to
 * the superclass before it stores any field, and it stores each view argument exactly once.
 * Several arguments land in fields with different names, so the parameter name, not the field
 * name, tells which view a field holds.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.shawnlin.numberpicker.NumberPicker;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import app.devices.ScanViewModel;

/**
 * Abstract, so a concrete subclass supplies the actual views; this class never inflates or looks
 * up a view itself.
 */
public abstract class AbstractHydroDetailBinding extends androidx.databinding.o_2 {
    /**
     * Variable
     */
    public ScanViewModel viewModel;

    /**
     * ConstraintLayout
     */
    public final ConstraintLayout constraintViewpagerFinal;
    /**
     * constraintViewpagerBluetooth receives the layoutStartDate argument, and
     * constraintViewpagerFinal above it receives layoutDuration.
     */
    public final ConstraintLayout constraintViewpagerBluetooth;
    public final ConstraintLayout layoutOffDate;
    public final ConstraintLayout layoutThermometer;
    public final ConstraintLayout layoutBrewLast;

    /**
     * Circle Progress
     */
    public final CircularProgressBar progressCircular;

    /**
     * Edit text
     */
    public final TextInputEditText editTextFirst;
    /**
     * Each final field must be assigned exactly once in the constructor, so adding a view here
     * also means adding a constructor parameter.
     */
    public final TextInputEditText editTextSecond;

    /**
     * Material Button
     */
    public final MaterialButton buttonToggle;

    /**
     * Text View
     */
    public final TextView textViewThird;
    public final TextView textViewFourth;
    public final TextView textViewFirst;
    public final TextView textViewSecond;

    /**
     * Image Button
     */
    public final ImageButton buttonImage;

    /**
     * Number Picker
     */
    public final NumberPicker numberPicker;

    /**
     * Layout
     */
    public final LinearLayout linearSupportV1;
    /**
     * linearSupportV1 and linearSupportV2 receive the layoutFirst and layoutSecond arguments,
     * while layoutThird keeps its own name.
     */
    public final LinearLayout linearSupportV2;
    public final LinearLayout layoutThird;

    /**
     * Edit Text
     */
    public final EditText editTextThird;

    /**
     * AbstractHydroDetailBinding
     */
    public AbstractHydroDetailBinding(View v,
                                      MaterialButton buttonToggle,
                                      ConstraintLayout layoutBrewLast,
                                      ConstraintLayout layoutStartDate,
                                      ConstraintLayout layoutOffDate,
                                      ConstraintLayout layoutDuration,
                                      ConstraintLayout layoutThermometer,
                                      TextInputEditText editTextFirst,
                                      TextInputEditText editTextSecond,
                                      EditText editTextThird,
                                      ImageButton buttonImage,
                                      LinearLayout layoutFirst,
                                      LinearLayout layoutSecond,
                                      LinearLayout layoutThird,
                                      CircularProgressBar progressCircular,
                                      NumberPicker numberPicker,
                                      TextView textViewFirst,
                                      TextView textViewSecond,
                                      TextView textViewThird,
                                      TextView textViewFourth
    ) {

        // Super
        super(v, 10);

        // Button
        this.buttonToggle = buttonToggle;

        // Layout
        this.constraintViewpagerFinal = layoutDuration;
        // The names cross over here: the duration layout goes to constraintViewpagerFinal and the
        // start-date layout goes to constraintViewpagerBluetooth.
        this.constraintViewpagerBluetooth = layoutStartDate;
        this.layoutOffDate = layoutOffDate;
        this.layoutThermometer = layoutThermometer;
        this.layoutBrewLast = layoutBrewLast;

        // The mapping is by position, so layoutFirst becomes linearSupportV1 and layoutSecond
        // becomes linearSupportV2.
        this.linearSupportV1 = layoutFirst;
        this.linearSupportV2 = layoutSecond;
        this.layoutThird = layoutThird;

        // Image Button
        this.buttonImage = buttonImage;

        // Circular
        this.progressCircular = progressCircular;

        // Edit text
        this.editTextFirst = editTextFirst;
        this.editTextSecond = editTextSecond;
        this.editTextThird = editTextThird;


        // Number Picker
        this.numberPicker = numberPicker;

        // Text View
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
        this.textViewThird = textViewThird;
        this.textViewFourth = textViewFourth;
    }
}
