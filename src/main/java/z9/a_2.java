package z9;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

/** Short library name: R8-merged coroutine statics (b = Job(), a = CoroutineScope(context)). */
public final class a_2 {
    public static CompletableJob b() { return JobKt.Job(null); }
    public static CoroutineScope a(CoroutineContext context) { return CoroutineScopeKt.CoroutineScope(context); }
}
