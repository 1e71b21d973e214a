// Stand-in for a library internal that cannot be had: kotlin CollectionsKt, R8-merged.
// Compile-only, written from the calls in app/state/MutablePreferences, which the app never reaches.
package collectionutil;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class CollectionUtils {
    public static Set toSet(Iterable items) { return CollectionsKt.toSet(items); }

    public static String joinToString(Iterable items, String separator, String prefix, String postfix, Function1 transform) {
        return CollectionsKt.joinToString(items, separator, prefix, postfix, -1, "...", transform);
    }
}
