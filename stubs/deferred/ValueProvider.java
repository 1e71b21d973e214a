// Stand-in for a library internal that cannot be had: a Firebase components Provider.
// Compile-only, written from the calls in app/device/ui/MultiCallback, which the app never reaches.
package deferred;

public interface ValueProvider {
}
