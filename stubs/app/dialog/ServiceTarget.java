// Stand-in for a library internal that cannot be had: a library receiver target.
// Compile-only, written from the calls in DispatchReceiver (mode 0), which the app never reaches.
package app.dialog;

public class ServiceTarget implements ServiceHolder {
    public int kind;
    public Delegate delegate;

    public interface Delegate {
        void refresh(boolean a, boolean b);
    }
}
