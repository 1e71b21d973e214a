package app.coroutines.internal;

import kotlin.coroutines.Continuation;

/** Library class under a project name: kotlin.coroutines.jvm.internal.SuspendLambda. */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
