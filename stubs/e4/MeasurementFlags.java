// Stand-in for a library internal that cannot be had: the Play services measurement flag list.
// Compile-only, written from the calls in FlagValueProvider, which the app never reaches.
package e4;

import java.util.List;

public class MeasurementFlags {
    public static List flagList;
}
