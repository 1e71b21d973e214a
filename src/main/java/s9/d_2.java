package s9;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** Short library name: kotlin.coroutines.Continuation. */
public interface d_2<T> extends Continuation<T> {
    /** Hands a continuation of the coroutine runtime to code typed with this name. */
    static d_2 of(Continuation c) {
        if (c == null || c instanceof d_2) {
            return (d_2) c;
        }
        return new d_2() {
            public CoroutineContext getContext() { return c.getContext(); }
            public void resumeWith(Object result) { c.resumeWith(result); }
        };
    }
}
