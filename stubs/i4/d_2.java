// Stand-in for a library internal that cannot be had: OnCompleteListener, R8-merged.
// Compile-only, written from the calls in app/task/TimeoutCanceller, which the app never reaches.
package i4;

public interface d_2 {
    void c(i_2 task);
}
