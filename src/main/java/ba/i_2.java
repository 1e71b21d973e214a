/*
 * Short-named statics, each forwarding one call; the null checks take the name first and the value
 * second, the reverse of Intrinsics.
 */
package ba;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Short library name: R8-merged statics of kotlin-stdlib, kotlinx-coroutines and httpclient. */
public final class i_2 {
    public static void w(String name, Object v) { Intrinsics.checkNotNullParameter(v, name); }
    public static void v(String expr, Object v) { Intrinsics.checkNotNullExpressionValue(v, expr); }
    public static void s(Object o) { Intrinsics.checkNotNull(o); }
    public static boolean c(Object a, Object b) { return Intrinsics.areEqual(a, b); }
    public static void M0(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }
    /**
     * UpdateCommentJob.o calls this on each resume value, so a failure built by F is rethrown
     * there.
     */
    public static void L0(Object result) { kotlin.ResultKt.throwOnFailure(result); }
    public static Object F(Throwable t) { return kotlin.ResultKt.createFailure(t); }
    public static Job b0(CoroutineScope scope, CoroutineContext ctx, Function2 block, int mask) { return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block); }
    /**
     * Returns COROUTINE_SUSPENDED when block suspends; the result then reaches cont when it is
     * resumed.
     */
    public static Object O0(Continuation cont, CoroutineContext ctx, Function2 block) { return BuildersKt.withContext(ctx, block, cont); }
    /**
     * Wraps cont so that resuming it dispatches through the context's ContinuationInterceptor.
     */
    public static Continuation W(Continuation cont) { return kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(cont); }
    public static void v0(Continuation cont) { kotlin.coroutines.jvm.internal.DebugProbesKt.probeCoroutineSuspended(cont); }
    public static CoroutineContext s0(CoroutineContext a, CoroutineContext b) { return a.plus(b); }
    /**
     * Cancels job with no cause; its children are cancelled too.
     */
    public static void m(Job job) { job.cancel(null); }
    /**
     * Returns p, or throws IllegalArgumentException naming it when p is null.
     */
    public static Object o0(String name, Object p) { return cz.msebera.android.httpclient.util.Args.notNull(p, name); }
    /**
     * Ties round up: 2.5 gives 3 and -2.5 gives -2; NaN throws IllegalArgumentException.
     */
    public static int D0(double d) { return kotlin.math.MathKt.roundToInt(d); }
}
