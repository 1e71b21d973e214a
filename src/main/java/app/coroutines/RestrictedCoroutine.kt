@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Coroutine without a context of its own that runs [block] on [receiver] as its first step.
 */
internal class RestrictedCoroutine<R, T>(
    private val receiver: R,
    completion: Continuation<T>,
    private val block: suspend R.() -> T
) : RestrictedContinuationImpl(completion as Continuation<Any?>) {
    /**
     * 0 before the block runs, 1 while awaiting its result, 2 once finished; any later resume
     * fails.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                // Rethrows any exception the coroutine was resumed with, so the block never runs
                // then.
                result.getOrThrow() // First stage of coroutine
                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>) // Calling block
            }
            1 -> {
                label = 2
                result.getOrThrow() // Result of the block
            }
            else -> error("This coroutine had already completed")
        }
    }
}
