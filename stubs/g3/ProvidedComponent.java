// Stand-in for a library internal that cannot be had: a Firebase components instance.
// Compile-only, written from the calls in FlagValueProvider, which the app never reaches.
package g3;

public class ProvidedComponent {
    public static Object instance;
}
