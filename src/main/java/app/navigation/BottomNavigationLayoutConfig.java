/*
 * Subclass of c_2 that returns the bottom navigation item layout and item margin resources,
 * passing null to its superclass.
 */
package app.navigation;

import com.raldalia.hydro.R;

import z4.c_2;

public final class BottomNavigationLayoutConfig extends c_2 {

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    protected BottomNavigationLayoutConfig() {
        super(null);
    }
}
