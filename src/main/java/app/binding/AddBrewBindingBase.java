/*
 * Holds the two text inputs, four labels and BluetoothViewModel that FormFieldWatcher and
 * FormFieldWatcherAlt read through their HistoryBottomSheetBinding owner. The views are fixed in
 * the constructor, while mViewModel can be reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.device.ui.BluetoothViewModel;

public abstract class AddBrewBindingBase extends androidx.databinding.o_2 {
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;

    /**
     * When null, both watchers skip their writes, so edits are not stored.
     */
    public BluetoothViewModel mViewModel;

    public AddBrewBindingBase(View view, TextInputEditText firstInput, TextInputEditText secondInput, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(view, 6);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstLabel = textView;
        this.secondLabel = textView2;
        this.thirdLabel = textView3;
        this.fourthLabel = textView4;
    }
}
