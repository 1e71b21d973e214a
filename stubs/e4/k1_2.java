// Stand-in for a library internal that cannot be had: the Play services measurement host.
// Compile-only, written from the calls in DispatchReceiver (mode 5), which the app never reaches.
package e4;

public class k1_2 {
    public j0_2 s;
    public Config q;
    public f1_2 t;

    public static void i(Object component) {}

    public static class Config {
        public boolean x(Object packageName, Object flag) { return false; }
    }
}
