package app.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import app.jobs.BindingAdapters;
import app.weldalia.WeldaLiaViewModel;

/**
 * Writes edited text back into a view-model field. id 0 copies angleTextView to angleText, 1
 * densityTextView to densityText, 2 gravityTextView to gravityText, and any other id
 * batteryTextView to batteryText.
 */
public final class ChangeListener implements InverseBindingListener {

	public final int id;
	public final BrewDetailBinding binding;

	public ChangeListener(final BrewDetailBinding binding, final int id) {
		this.id = id;
		this.binding = binding;
	}

	@Override
	public void onChange() {
		final WeldaLiaTrackerBinding b = this.binding;
		final String textValue;
		switch (this.id) {
			case 0: textValue = BindingAdapters.getTextString(b.angleTextView); break;
			case 1: textValue = BindingAdapters.getTextString(b.densityTextView); break;
			case 2: textValue = BindingAdapters.getTextString(b.gravityTextView); break;
			default: textValue = BindingAdapters.getTextString(b.batteryTextView);
		}
		final WeldaLiaViewModel viewModel = b.viewModel;
		// With no view model or no target field, the edit is dropped without error.
		if (viewModel != null) {
			final ObservableField target;
			switch (this.id) {
				case 0: target = viewModel.angleText; break;
				case 1: target = viewModel.densityText; break;
				case 2: target = viewModel.gravityText; break;
				default: target = viewModel.batteryText;
			}
			if (target != null) target.set(textValue);
		}
	}
}
