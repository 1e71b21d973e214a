// Stand-in for a library internal that cannot be had: Material NavigationBarMenuView.
// Compile-only, written from the calls in app/navigation/BottomNavigationMenuView, which the app never reaches.
package z4;

import android.content.Context;
import android.view.ViewGroup;

import j.o_2;

public abstract class e_2 extends ViewGroup {
    public e_2(Context context) { super(context); }

    public o_2 getMenu() { return null; }

    public int getLabelVisibilityMode() { return 0; }

    public int getSelectedItemPosition() { return 0; }
}
