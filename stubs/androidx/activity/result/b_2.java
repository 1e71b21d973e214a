// Stand-in for a library internal that cannot be had: ActivityResultCallback, R8-merged.
// Compile-only, written from the calls in app/device/ui/MultiCallback, which the app never reaches.
package androidx.activity.result;

public interface b_2 {
    void c(Object result);
}
