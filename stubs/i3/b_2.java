// Stand-in for a library internal that cannot be had: a Firebase components instance.
// Compile-only, written from the calls in ConfigValueProvider, which the app never reaches.
package i3;

public class b_2 {
    public b_2(int kind) {}
}
