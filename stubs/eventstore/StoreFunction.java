// Stand-in for a library internal that cannot be had: a datatransport SQLiteEventStore function.
// Compile-only, written from the calls in app/device/ui/MultiCallback, which the app never reaches.
package eventstore;

public interface StoreFunction {
    Object apply(Object value);
}
