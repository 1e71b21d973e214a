/*
 * Hands out slot objects from a growable array and takes them back, all under the instance lock.
 * b() claims a slot; e() releases one and resumes the continuations that the released slot
 * returns. l counts claimed slots, and m is where the next search begins.
 */
package oa

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

abstract class b_2 {
    var l = 0
    var m = 0
    var k: Array<c_2?>? = null

    abstract fun c(): c_2
    abstract fun d(): Array<c_2?>

    fun b(): c_2 {
        synchronized(this) {
            val slots = when (val curSlots = k) {
                null -> d().also { k = it }
                else -> if (l >= curSlots.size) {
                    // The array grows to twice its size once l reaches that size, for example from
                    // 4 slots to 8 when all 4 are claimed.
                    curSlots.copyOf(2 * curSlots.size).also { k = it }
                } else curSlots
            }
            var index = m
            while (true) {
                val slot = slots[index] ?: c().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
                if (slot.a(this)) {
                    m = index
                    l++
                    return slot
                }
            }
        }
    }

    fun e(slot: c_2) {
        val waiters: Array<Continuation<Unit>?>
        synchronized(this) {
            l--
            if (l == 0) m = 0
            waiters = slot.b(this)
        }
        // The continuations are resumed after the lock is released, so resumed code never runs
        // while holding it.
        for (cont in waiters) {
            cont?.resume(Unit)
        }
    }
}
