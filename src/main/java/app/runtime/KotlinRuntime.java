/*
 * Static forwards to kotlin.jvm.internal.Intrinsics and kotlinx.coroutines; the null checks take
 * the name first and the value second, the reverse of Intrinsics.
 */
package app.runtime;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Library statics under a project name: kotlin.jvm.internal.Intrinsics and kotlinx.coroutines' launch. */
public final class KotlinRuntime {
    /**
     * Throws when v is null, naming the parameter; a non-null v returns normally.
     */
    public static void checkParameter(String name, Object v) { Intrinsics.checkNotNullParameter(v, name); }
    public static void checkExpression(String expr, Object v) { Intrinsics.checkNotNullExpressionValue(v, expr); }
    public static void checkNotNull(Object o) { Intrinsics.checkNotNull(o); }
    /**
     * Always throws, for a lateinit property read before it was set.
     */
    public static void throwUninitialized(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }
    /**
     * Null-safe equality: two nulls are equal, and a null and a non-null are not.
     */
    public static boolean areEqual(Object a, Object b) { return Intrinsics.areEqual(a, b); }
    public static CoroutineContext plus(CoroutineContext a, CoroutineContext b) { return a.plus(b); }
    public static Job launch(CoroutineScope scope, CoroutineContext ctx, Function2 block, int mask) { return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block); }
}
