// Stand-in for a library internal that cannot be had: a kotlinx Flow.
// Compile-only, written from the calls in app/state/DataStoreWrapper, which the app never reaches.
package flow;

public interface DataFlow {
}
