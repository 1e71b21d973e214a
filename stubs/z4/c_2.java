// Stand-in for a library internal that cannot be had: Material NavigationBarItemView.
// Compile-only, written from the calls in app/navigation/BottomNavigationLayoutConfig, which the app never reaches.
package z4;

import android.content.Context;

public abstract class c_2 {
    public c_2(Context context) {}

    public abstract int getItemLayoutResId();

    public abstract int getItemDefaultMarginResId();
}
