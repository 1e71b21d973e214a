/*
 * Lets suspend lambdas that are typed with ContinuationRef run in the Kotlin coroutine runtime,
 * which always calls create with a plain Continuation.
 */
package coroutine;

import continuation.ContinuationRef;
import kotlin.coroutines.Continuation;

/** Short library name: kotlin.coroutines.jvm.internal.SuspendLambda. */
public abstract class SuspendBlock extends kotlin.coroutines.jvm.internal.SuspendLambda implements ContinuationRef<Object> {
    public SuspendBlock(int arity, ContinuationRef completion) { super(arity, completion); }
    public abstract ContinuationRef create(Object value, ContinuationRef completion);
    /**
     * The completion is wrapped, or passed on as-is when it already is a ContinuationRef, so a
     * subclass implements only the ContinuationRef form.
     */
    @Override public Continuation create(Object value, Continuation completion) { return create(value, ContinuationRef.of(completion)); }
}
