// Stand-in for a library internal that cannot be had: the Play services measurement flag list.
// Compile-only, written from the calls in ConfigValueProvider and DispatchReceiver, which the app never reaches.
package e4;

import java.util.List;

public class v_2 {
    public static List a;
    public static Object A0;
}
