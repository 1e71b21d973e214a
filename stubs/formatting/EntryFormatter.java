// Stand-in for a library internal that cannot be had: an R8 lambda of datastore; its body is not in the tree.
// Compile-only, written from the calls in app/state/MutablePreferences, which the app never reaches.
package formatting;

import kotlin.jvm.functions.Function1;

public class EntryFormatter {
    public static Function1 ENTRY;
}
