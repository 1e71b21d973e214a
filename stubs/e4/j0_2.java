// Stand-in for a library internal that cannot be had: the Play services measurement logger.
// Compile-only, written from the calls in DispatchReceiver (mode 5), which the app never reaches.
package e4;

public class j0_2 {
    public Level s;
    public Level x;

    public static class Level {
        public void b(String message) {}
    }
}
