package app.devices;

/**
 * The screen that opens the add-recipe sheet and receives the new brew; HomeFragment is the one.
 */
public interface AddBrewListener {
}
