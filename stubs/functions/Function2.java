// Stand-in for a library internal that cannot be had: kotlin Function2, R8-merged.
// Compile-only, written from the calls in app/state/DataStoreWrapper, which the app never reaches.
package functions;

public interface Function2 {
}
