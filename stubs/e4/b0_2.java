// Stand-in for a library internal that cannot be had: a Play services measurement flag source.
// Compile-only, written from the calls in ConfigValueProvider, which the app never reaches.
package e4;

public interface b0_2 {
    Object c();
}
