/*
 * Forwards Kotlin's null-check and equality intrinsics with the name argument placed first, plus
 * context merging, for Java callers.
 */
package kotlinsupport;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

/** Library statics under a project name: kotlin.jvm.internal.Intrinsics (name first) and CoroutineContext.plus. */
public final class IntrinsicsKt {
    /**
     * Throws when v is null, and the exception message names the parameter.
     */
    public static void checkParameter(String name, Object v) { Intrinsics.checkNotNullParameter(v, name); }
    public static void checkExpression(String expr, Object v) { Intrinsics.checkNotNullExpressionValue(v, expr); }
    public static void checkNotNull(Object o) { Intrinsics.checkNotNull(o); }
    /**
     * Two nulls count as equal. Otherwise the result is a.equals(b).
     */
    public static boolean areEqual(Object a, Object b) { return Intrinsics.areEqual(a, b); }
    public static void throwUninitialized(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }
    /**
     * Elements of b replace elements of a that have the same key, so b wins on conflicts.
     */
    public static CoroutineContext combineContexts(CoroutineContext a, CoroutineContext b) { return a.plus(b); }
}
