// Stand-in for a library internal that cannot be had: a datatransport transformer.
// Compile-only, written from the calls in app/device/ui/MultiCallback, which the app never reaches.
package transport;

public interface Transformer {
    Object apply(Object value);
}
