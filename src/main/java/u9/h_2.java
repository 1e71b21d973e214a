/*
 * Maps Kotlin's SuspendLambda hooks onto a() and o(). The runtime calls create to build a fresh
 * continuation, with its completion wrapped by s9.d_2.of, and calls invokeSuspend for each
 * resumption step, which o() handles.
 */
package u9;

import kotlin.coroutines.Continuation;

/** Short library name: kotlin.coroutines.jvm.internal.SuspendLambda (a = create, o = invokeSuspend). */
public abstract class h_2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements s9.d_2<Object> {
    public h_2(int arity, s9.d_2 completion) { super(arity, completion); }
    public abstract s9.d_2 a(Object value, s9.d_2 completion);
    public abstract Object o(Object result);
    @Override public Continuation create(Object value, Continuation completion) { return a(value, s9.d_2.of(completion)); }
    @Override public Object invokeSuspend(Object result) { return o(result); }
}
