// Stand-in for a library internal that cannot be had: Material navigation MenuView.
// Compile-only, written from the calls in app/navigation/BottomMenuViewApi, which the app never reaches.
package z4;

public interface h_2 {
}
