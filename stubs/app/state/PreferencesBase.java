// Stand-in for a library internal that cannot be had: datastore Preferences.
// Compile-only, written from the calls in app/state/MutablePreferences, which the app never reaches.
package app.state;

public abstract class PreferencesBase extends Preferences {
    public abstract Object getPreference(Key key);
}
