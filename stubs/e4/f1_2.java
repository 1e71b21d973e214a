// Stand-in for a library internal that cannot be had: the Play services measurement worker.
// Compile-only, written from the calls in DispatchReceiver (mode 5), which the app never reaches.
package e4;

public class f1_2 {
    public void v(Runnable task) {}
}
