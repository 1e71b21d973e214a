// Stand-in for a library internal that cannot be had: datastore Preferences.
// Compile-only, written from the uses in app/state/*Lambda.kt, which the app never reaches.
package app.state;

public abstract class Preferences {
}
