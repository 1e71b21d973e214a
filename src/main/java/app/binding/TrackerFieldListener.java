/*
 * Copies text edited in one of three tracker views back into a view-model field, chosen by the id
 * fixed at construction. onChange reads the view through the binding's BaseBelleVioBinding fields.
 * Id 0 sends lastTemperatureText to rateText, id 1 sends titleDateOffText to minText, and any
 * other id sends gravMaxText to currentText. A null view model or null target field drops the
 * value.
 */
package app.binding;

import androidx.databinding.InverseBindingListener;

import app.jobs.BindingAdapters;

public final class TrackerFieldListener implements InverseBindingListener {

	public final int id;
	public final HydroDetailFragmentBinding binding;

	public TrackerFieldListener(final HydroDetailFragmentBinding binding, final int id) {
		this.id = id;
		this.binding = binding;
	}

	@Override
	public void onChange() {
		final BaseBelleVioBinding trackerBinding = this.binding;
		switch (this.id) {
			case 0: {
				final var textValue = BindingAdapters.getTextString(trackerBinding.lastTemperatureText);
				final var viewModel = trackerBinding.viewModel;
				if (viewModel != null) {
					final var targetObj = viewModel.rateText;
					if (targetObj != null) targetObj.set(textValue);
				}
				break;
			}
			case 1: {
				final var textValue = BindingAdapters.getTextString(trackerBinding.titleDateOffText);
				final var viewModel = trackerBinding.viewModel;
				if (viewModel != null) {
					final var targetObj = viewModel.minText;
					if (targetObj != null) targetObj.set(textValue);
				}
				break;
			}
			// Any id other than 0 and 1, negative ones included, takes this branch.
			default: {
				final var textValue = BindingAdapters.getTextString(trackerBinding.gravMaxText);
				final var viewModel = trackerBinding.viewModel;
				if (viewModel != null) {
					final var targetObj = viewModel.currentText;
					if (targetObj != null) targetObj.set(textValue);
				}
			}
		}
	}
}
