// Stand-in for a library internal that cannot be had: ApiExceptionMapper, R8-merged.
// Compile-only, written from the calls in app/api/Defaults, which the app never reaches.
package u2;

public class d_2 {
    public d_2(int kind) {}
}
