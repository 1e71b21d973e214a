/*
 * Turns a suspend receiver block into a one-shot continuation with its own context: the first
 * resume calls the block with this object as its continuation, and the second returns the block's
 * outcome for completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Coroutine running in [context] that runs [block] on [receiver] as its first step.
 */
internal class CreatedCoroutineWithContext<R, T>(
    completion: Continuation<T>,
    context: CoroutineContext,
    private val block: suspend R.() -> T,
    private val receiver: R
) : ContinuationImpl(completion as Continuation<Any?>, context) {
    /**
     * Goes 0, 1, 2 once each: not started, block running, finished.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                result.getOrThrow() // First stage of coroutine
                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>) // Calling block
            }
            1 -> {
                // Set first so any later resume hits the error branch.
                label = 2
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
    }
}
