package continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** Short library name: kotlin.coroutines.Continuation. */
public interface ContinuationRef<T> extends Continuation<T> {
    /** Hands a continuation of the coroutine runtime to code typed with this name. */
    static ContinuationRef of(Continuation c) {
        if (c == null || c instanceof ContinuationRef) {
            return (ContinuationRef) c;
        }
        return new ContinuationRef() {
            public CoroutineContext getContext() { return c.getContext(); }
            public void resumeWith(Object result) { c.resumeWith(result); }
        };
    }
}
