// Stand-in for a library internal that cannot be had: kotlin Continuation, R8-merged.
// Compile-only, written from the calls in app/state/DataStoreWrapper, which the app never reaches.
package coroutine;

public interface Continuation {
}
