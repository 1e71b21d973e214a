// Stand-in for a library internal that cannot be had: a Play services measurement flag source.
// Compile-only, written from the calls in FlagValueProvider, which the app never reaches.
package e4;

public interface FlagSource {
    Object fetch();
}
