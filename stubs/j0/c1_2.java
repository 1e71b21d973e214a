// Stand-in for a library internal that cannot be had: ViewCompat's view map under its short name.
// Compile-only, written from the calls in app/navigation/BottomNavigationMenuView, which the app never reaches.
package j0;

import java.util.WeakHashMap;

public class c1_2 {
    public static WeakHashMap a;
}
