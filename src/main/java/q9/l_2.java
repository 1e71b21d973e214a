package q9;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Short library name: kotlin.collections.CollectionsKt. */
public final class l_2 {
    public static Object c1(List list) { return CollectionsKt.last(list); }
    public static List i1(Iterable items) { return CollectionsKt.toList(items); }
}
