// Stand-in for a library internal that cannot be had: an R8 Runnable lambda group of Play services measurement.
// Compile-only, written from the calls in DispatchReceiver (mode 5), which the app never reaches.
package androidx.activity;

public class e_2 implements Runnable {
    public e_2(int kind, Object target) {}

    @Override
    public void run() {}
}
