// Stand-in for a library internal that cannot be had: Task, R8-merged.
// Compile-only, written from the calls in app/task/TimeoutCanceller, which the app never reaches.
package i4;

public abstract class i_2 {
}
