/*
 * Copies the text of one of three views of an AddBrewBinding into the matching string field of its
 * ScanViewModel, and the constructor's index fixes which pair is used. On each change it reads the
 * view's text, then writes it only if both the view model and the target field are non-null;
 * otherwise the text is dropped.
 */
package app.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import app.devices.ScanViewModel;

import app.jobs.BindingAdapters;

public final class FirstTextChangeListener implements InverseBindingListener {
    public final int index;
    public final AddBrewBinding binding;

    // Constructor
    public FirstTextChangeListener(AddBrewBinding binding, int index) {
        this.index = index;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        // Index 0 writes password and 1 writes floatyId. Any other value, negative ones included,
        // falls to the default and writes recipeName.
        switch (index) {
            // Text Change Password
            case 0: {

                // The text is read before the null checks, so it is fetched even when it is then
                // discarded.
                String p1 = BindingAdapters.getTextString(binding.editTextFirst);
                ScanViewModel viewModel = binding.viewModel;

                if (((viewModel) != null)) {
                    ObservableField<String> ref = viewModel.password;

                    if (ref != null) {
                        ref.set(p1);
                    }
                }
              break;
            }
            // Text Change Floaty Id
            case 1: {
                String p2 = BindingAdapters.getTextString(binding.editTextThird);
                ScanViewModel vfloatyId = binding.viewModel;

                if (((vfloatyId) != null)) {
                    ObservableField<String> ref = vfloatyId.floatyId;

                    if (ref != null) {
                        ref.set(p2);
                    }
                }
                break;
            }
            // Text Change Recipe Name
            default: {
                // Reads from textViewThird, which is a plain text view rather than an edit field.
                String p3 = BindingAdapters.getTextString(binding.textViewThird);
                ScanViewModel viewModel = binding.viewModel;

                if (((viewModel != null))) {
                    ObservableField<String> ref = viewModel.recipeName;

                    if (ref != null) {
                        ref.set(p3);
                    }
                }
                break;
            }
        }
    }
}
