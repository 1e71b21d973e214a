package u9;

import kotlin.coroutines.Continuation;

/** Project name for kotlin.coroutines.jvm.internal.SuspendLambda. */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
