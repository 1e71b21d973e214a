// Stand-in for a library internal that cannot be had: ViewCompat under its short name.
// Compile-only, written from the calls in app/navigation/BottomNavigationMenuView, which the app never reaches.
package j0;

import android.view.View;

public class l0_2 {
    public static int d(View view) { return view.getLayoutDirection(); }
}
