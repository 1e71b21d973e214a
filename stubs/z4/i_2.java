// Stand-in for a library internal that cannot be had: Material navigation MenuView.ItemView.
// Compile-only, written from the calls in app/navigation/BottomMenuItemApi, which the app never reaches.
package z4;

public interface i_2 {
}
