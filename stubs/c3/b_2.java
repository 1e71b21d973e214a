// Stand-in for a library internal that cannot be had: a Firebase components provider.
// Compile-only, written from the calls in ConfigValueProvider, which the app never reaches.
package c3;

public interface b_2 {
    Object get();
}
