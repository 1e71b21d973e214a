package oa

import kotlin.coroutines.Continuation

/** A slot of [b_2]: a() takes it for its owner, b() frees it and returns the waiters to resume. */
abstract class c_2 {
    abstract fun a(owner: Any): Boolean
    abstract fun b(owner: Any): Array<Continuation<Unit>?>
}
