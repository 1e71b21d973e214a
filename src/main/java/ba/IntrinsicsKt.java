/*
 * Same forwards as KotlinRuntime, plus a null-safe compare, an index overflow throw and Result
 * unwrapping.
 */
package ba;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

/** Library statics under a project name: kotlin.jvm.internal.Intrinsics and a few stdlib helpers. */
public final class IntrinsicsKt {
    public static void checkNotNullParameter(String name, Object v) { Intrinsics.checkNotNullParameter(v, name); }
    public static void checkNotNullExpressionValue(String expr, Object v) { Intrinsics.checkNotNullExpressionValue(v, expr); }
    public static void checkNotNull(Object o) { Intrinsics.checkNotNull(o); }
    public static void throwUninitializedPropertyAccessException(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }
    public static boolean areEqual(Object a, Object b) { return Intrinsics.areEqual(a, b); }
    /**
     * Nulls order first: compare(null, "a") is negative and compare(null, null) is 0.
     */
    public static int compare(Comparable a, Comparable b) { return kotlin.comparisons.ComparisonsKt.compareValues(a, b); }
    /**
     * Always throws ArithmeticException, for an index count that passes Int.MAX_VALUE.
     */
    public static void throwIndexOverflow() { kotlin.collections.CollectionsKt.throwIndexOverflow(); }
    /**
     * Rethrows the exception inside a failed Result value; any other value returns normally.
     */
    public static void throwOnFailure(Object result) { kotlin.ResultKt.throwOnFailure(result); }
    public static CoroutineContext plus(CoroutineContext a, CoroutineContext b) { return a.plus(b); }
}
