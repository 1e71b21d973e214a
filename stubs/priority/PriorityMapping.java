// Stand-in for a library internal that cannot be had: datatransport PriorityMapping.
// Compile-only, written from the calls in app/device/ui/MultiCallback, which the app never reaches.
package priority;

public class PriorityMapping {
    public static Object fromValue(int value) { return null; }
}
