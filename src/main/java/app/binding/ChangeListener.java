package app.binding;

import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import app.jobs.BindingAdapters;
import app.weldalia.WeldaLiaViewModel;

/**
 * Writes edited text back into a view-model field. id 0 copies angleTextView to angleText, 1
 * densityTextView to densityText, 2 gravityTextView to gravityText, and any other id
 * batteryTextView to batteryText. ValueListener does the same for its own four fields.
 */
public class ChangeListener implements InverseBindingListener {

	public final int id;
	public final BrewDetailBinding binding;
	/** The first of the four view/field pairs used: 0 here, 4 for ValueListener. */
	private final int first;

	public ChangeListener(final BrewDetailBinding binding, final int id) {
		this(binding, id, 0);
	}

	ChangeListener(final BrewDetailBinding binding, final int id, final int first) {
		this.id = id;
		this.binding = binding;
		this.first = first;
	}

	@Override
	public void onChange() {
		final WeldaLiaTrackerBinding b = this.binding;
		final int pair = this.first + (this.id >= 0 && this.id <= 2 ? this.id : 3);
		final TextView[] views = {b.angleTextView, b.densityTextView, b.gravityTextView, b.batteryTextView,
				b.tiltTextView, b.temperatureTextView, b.attenuationTextView, b.rssiTextView};
		final String textValue = BindingAdapters.getTextString(views[pair]);
		final WeldaLiaViewModel viewModel = b.viewModel;
		// With no view model or no target field, the edit is dropped without error.
		if (viewModel != null) {
			final ObservableField[] targets = {viewModel.angleText, viewModel.densityText, viewModel.gravityText, viewModel.batteryText,
					viewModel.tiltText, viewModel.temperatureText, viewModel.attenuationText, viewModel.rssiText};
			if (targets[pair] != null) targets[pair].set(textValue);
		}
	}
}
