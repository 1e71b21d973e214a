// Stand-in for a library internal that cannot be had: a Firebase components provider.
// Compile-only, written from the calls in FlagValueProvider, which the app never reaches.
package c3;

public interface InstanceProvider {
    Object get();
}
