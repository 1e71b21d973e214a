package callbacks;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import app.binding.MidaTiaBinding;
import app.jobs.BindingAdapters;
import app.midatia.MidaTiaViewModel;

/**
 * Writes the text of brewCountText back into the view model's statusText. With no view model or
 * no field, the edit is dropped without error.
 */
public final class BrewListClickCallback implements InverseBindingListener {
    public final int id;
    public final MidaTiaBinding binding;

    public BrewListClickCallback(int id, MidaTiaBinding binding) {
        this.id = id;
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String text = BindingAdapters.getTextString(binding.brewCountText);
        MidaTiaViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            ObservableField field = viewModel.statusText;
            if (field != null) {
                field.set(text);
            }
        }
    }
}
