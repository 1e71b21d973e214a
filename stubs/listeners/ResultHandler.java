// Stand-in for a library internal that cannot be had: a Firebase listener interface; its member is not known from the tree.
// Compile-only, written from the calls in app/device/ui/MultiCallback, which the app never reaches.
package listeners;

public interface ResultHandler {
}
