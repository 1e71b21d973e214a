package app.binding;

/**
 * Writes edited text back into a view-model field, as ChangeListener does for the other four. id 0
 * copies tiltTextView to tiltText, 1 temperatureTextView to temperatureText, 2 attenuationTextView
 * to attenuationText, and any other id rssiTextView to rssiText.
 */
public final class ValueListener extends ChangeListener {

	public ValueListener(final BrewDetailBinding binding, final int id) {
		super(binding, id, 4);
	}
}
