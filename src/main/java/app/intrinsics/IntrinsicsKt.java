/*
 * Each body is a single call into the Kotlin runtime. The arguments pass unchanged, except that
 * the two name-taking checks swap their order.
 */
package app.intrinsics;

import kotlin.jvm.internal.Intrinsics;

/** Library statics under a project name: kotlin.jvm.internal.Intrinsics (name first) and ResultKt.throwOnFailure. */
public final class IntrinsicsKt {
    /**
     * Rethrows the failure held in a Result value and returns normally otherwise.
     */
    public static void throwOnFailure(Object result) { kotlin.ResultKt.throwOnFailure(result); }
    public static void checkNotNull(Object o) { Intrinsics.checkNotNull(o); }
    public static boolean areEqual(Object a, Object b) { return Intrinsics.areEqual(a, b); }
    public static void checkNotNullExpressionValue(String expr, Object v) { Intrinsics.checkNotNullExpressionValue(v, expr); }
    public static void checkNotNullParameter(String name, Object v) { Intrinsics.checkNotNullParameter(v, name); }
}
