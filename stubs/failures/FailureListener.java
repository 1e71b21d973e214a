// Stand-in for a library internal that cannot be had: OnFailureListener, R8-merged.
// Compile-only, written from the calls in app/device/ui/MultiCallback, which the app never reaches.
package failures;

public interface FailureListener {
    void onFailure(Exception exception);
}
