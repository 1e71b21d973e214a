// Stand-in for a library internal that cannot be had: kotlin Function1 under its short name.
// Compile-only, written from the calls in bridge/CallbackAdapter, which the app never reaches.
package aa;

public interface l_2 {
    Object j(Object value);
}
