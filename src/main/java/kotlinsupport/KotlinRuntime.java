/*
 * Gives Java code static access to Kotlin's non-null check, to null-aware equality, and to a
 * coroutine launcher.
 */
package kotlinsupport;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Short library name: kotlin.jvm.internal.Intrinsics and the kotlinx.coroutines launch builder. */
public final class KotlinRuntime {
    public static void checkNotNull(Object o) { Intrinsics.checkNotNull(o); }
    public static boolean areEqual(Object a, Object b) { return Intrinsics.areEqual(a, b); }
    /**
     * Starts block at once in scope with CoroutineStart.DEFAULT, adding EmptyCoroutineContext to
     * the scope's own context. It returns the Job, which callers can cancel or join.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext ctx, Function2 block, int mask) { return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block); }
}
