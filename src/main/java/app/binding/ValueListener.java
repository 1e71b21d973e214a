package app.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import app.jobs.BindingAdapters;
import app.weldalia.WeldaLiaViewModel;

/**
 * Writes edited text back into a view-model field. id 0 copies tiltTextView to tiltText, 1
 * temperatureTextView to temperatureText, 2 attenuationTextView to attenuationText, and any other
 * id rssiTextView to rssiText.
 */
public final class ValueListener implements InverseBindingListener {

	public final int id;
	public final BrewDetailBinding binding;

	public ValueListener(final BrewDetailBinding binding, final int id) {
		this.id = id;
		this.binding = binding;
	}

	@Override
	public void onChange() {
		final WeldaLiaTrackerBinding b = this.binding;
		final String textValue;
		switch (this.id) {
			case 0: textValue = BindingAdapters.getTextString(b.tiltTextView); break;
			case 1: textValue = BindingAdapters.getTextString(b.temperatureTextView); break;
			case 2: textValue = BindingAdapters.getTextString(b.attenuationTextView); break;
			default: textValue = BindingAdapters.getTextString(b.rssiTextView);
		}
		final WeldaLiaViewModel viewModel = b.viewModel;
		// With no view model or no target field, the edit is dropped without error.
		if (viewModel != null) {
			final ObservableField target;
			switch (this.id) {
				case 0: target = viewModel.tiltText; break;
				case 1: target = viewModel.temperatureText; break;
				case 2: target = viewModel.attenuationText; break;
				default: target = viewModel.rssiText;
			}
			if (target != null) target.set(textValue);
		}
	}
}
