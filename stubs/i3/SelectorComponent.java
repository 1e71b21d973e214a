// Stand-in for a library internal that cannot be had: a Firebase components instance.
// Compile-only, written from the calls in FlagValueProvider, which the app never reaches.
package i3;

public class SelectorComponent {
    public SelectorComponent(int kind) {}
}
