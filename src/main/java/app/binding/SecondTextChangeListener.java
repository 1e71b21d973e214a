/*
 * Copies the text of one of three views of an AddBrewBinding into a string field of its
 * ScanViewModel, and the constructor index chooses the pair. Each change reads the view's text,
 * then sets the field only when both the view model and that field are non-null; otherwise the
 * text is dropped.
 */
package app.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import app.devices.ScanViewModel;

import app.jobs.BindingAdapters;

public final class SecondTextChangeListener implements InverseBindingListener {
    public final int index;
    public final AddBrewBinding binding;

    // Constructor
    public SecondTextChangeListener(AddBrewBinding binding, int index) {
        this.index = index;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        // Index 0 feeds ssid from editTextSecond and 1 feeds isSyncing from textViewSecond. Every
        // other index, negative ones included, feeds isConnected from textViewFourth.
        switch (index) {
            // Text Change SSID
            case 0: {
                String p1 = BindingAdapters.getTextString(binding.editTextSecond);

                ScanViewModel viewModel = binding.viewModel;

                if (((viewModel) != null)) {
                    ObservableField<String> ref = viewModel.ssid;

                    if (ref != null) {
                        ref.set(p1);
                    }
                }
              break;
            }
            // Text Change Syncing
            case 1: {
                // isSyncing is a string field, so it receives the raw view text with no conversion
                // to a flag.
                String p2 = BindingAdapters.getTextString(binding.textViewSecond);

                ScanViewModel viewModel = binding.viewModel;

                if (((viewModel) != null)) {
                    ObservableField<String> ref = viewModel.isSyncing;

                    if (ref != null) {
                        ref.set(p2);
                    }
                }
                break;
            }
            // Text Change Connected
            default: {
                // The text is read before the null checks, so it is fetched even when the view
                // model is null and it is then discarded.
                String p3 = BindingAdapters.getTextString(binding.textViewFourth);

                ScanViewModel viewModel = binding.viewModel;

                if (((viewModel) != null)) {
                    ObservableField<String> ref = viewModel.isConnected;

                    if (ref != null) {
                        ref.set(p3);
                    }
                }
                break;
            }
        }
    }
}
