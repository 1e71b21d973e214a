/*
 * Copies text from one of three tracker views into a view-model field, chosen by the id given at
 * construction. Id 0 sends lastGravityText to slopeText, id 1 sends startDateText to
 * maxPressureText, and any other id sends thermoMaxText to maxText. The binding is read through
 * its BaseBelleVioBinding fields, and the value is dropped when the view model or the target field
 * is null.
 */
package app.binding;

import androidx.databinding.InverseBindingListener;

import app.jobs.BindingAdapters;

public final class TrackerTextListener implements InverseBindingListener {

	public final int id;
	public final HydroDetailFragmentBinding binding;

	public TrackerTextListener(final HydroDetailFragmentBinding binding, final int id) {
		this.id = id;
		this.binding = binding;
	}

	@Override
	public void onChange() {
		final BaseBelleVioBinding trackerBinding = this.binding;
		switch (this.id) {
			case 0: {
				final var textValue = BindingAdapters.getTextString(trackerBinding.lastGravityText);
				final var viewModel = trackerBinding.viewModel;
				if (viewModel != null) {
					final var targetObj = viewModel.slopeText;
					if (targetObj != null) targetObj.set(textValue);
				}
				break;
			}
			case 1: {
				final var textValue = BindingAdapters.getTextString(trackerBinding.startDateText);
				final var viewModel = trackerBinding.viewModel;
				if (viewModel != null) {
					final var targetObj = viewModel.maxPressureText;
					if (targetObj != null) targetObj.set(textValue);
				}
				break;
			}
			// Any id other than 0 and 1 falls here, so an unexpected id still writes
			// thermoMaxText's text into maxText.
			default: {
				final var textValue = BindingAdapters.getTextString(trackerBinding.thermoMaxText);
				final var viewModel = trackerBinding.viewModel;
				if (viewModel != null) {
					final var targetObj = viewModel.maxText;
					if (targetObj != null) targetObj.set(textValue);
				}
			}
		}
	}
}
