/*
 * Adapts a two-argument Kotlin function to g; invoke routes a Continuation second argument through
 * s9.d_2.of first.
 */
package aa;

import kotlin.coroutines.Continuation;

/** Short library name: kotlin.jvm.functions.Function2 (g = invoke). */
public interface p_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object g(Object a, Object b);
    default Object invoke(Object a, Object b) { return g(a, b instanceof Continuation ? s9.d_2.of((Continuation) b) : b); }
}
