// Stand-in for a library internal that cannot be had: DynamiteModule.VersionPolicy.SelectionResult, R8-merged.
// Compile-only, written from the calls in ConfigValueProvider, which the app never reaches.
package x3;

public class d_2 {
    public int b;
    public int c;
    public int d;
}
