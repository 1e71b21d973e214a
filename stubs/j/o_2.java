// Stand-in for a library internal that cannot be had: appcompat MenuBuilder under its short name.
// Compile-only, written from the calls in app/navigation/BottomNavigationMenuView, which the app never reaches.
package j;

import java.util.ArrayList;

public class o_2 {
    public ArrayList l() { return new ArrayList(); }
}
