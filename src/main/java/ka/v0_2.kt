package ka

import com.google.android.gms.internal.measurement.z5_2

/**
 * Handler node tied to the job from p(); c() detaches it, either from a list of handlers or as the
 * job's sole state.
 */
public abstract class v0_2 : pa.j_2(), e0_2, n0_2, aa.l_2 {

    public lateinit var n: a1_2

    override fun a(): Boolean = true

    /**
     * Loops on a fresh state read; every compare-and-set that loses a race sends control back to
     * re-read rather than fail.
     */
    override fun c() {
        val job = p()
        while (true) {
            val state = job.C()
            if (state !is v0_2) {
                if (state is n0_2 && state.f() != null) {
                    // Unlink this node from the job's handler list
                    while (true) {
                        val next = l()
                        // Stop once the next link is a pa.q or refers back to this node; no
                        // further link is spliced out.
                        if (next is pa.q) return
                        if (next === this) return
                        val nextNode = next as pa.j_2
                        var removed = pa.j_2.m.get(nextNode) as pa.q?
                        if (removed == null) {
                            removed = pa.q(nextNode)
                            pa.j_2.m.lazySet(nextNode, removed)
                        }
                        var swapped = false
                        while (true) {
                            // The swap is retried only while this node still links to next; any
                            // other change restarts from a fresh l().
                            if (pa.j_2.k.compareAndSet(this, next, removed)) {
                                swapped = true
                                break
                            }
                            if (pa.j_2.k.get(this) !== next) break
                        }
                        if (swapped) {
                            nextNode.h()
                            return
                        }
                    }
                }
                return
            }
            // Any state other than this node means it is not installed alone, so nothing is
            // cleared.
            if (state !== this) return
            // This node is the job's only handler: replace it with the empty state
            val empty: g0_2 = z5_2.i
            var swapped = false
            while (true) {
                if (a1_2.k.compareAndSet(job, state, empty)) {
                    swapped = true
                    break
                }
                if (a1_2.k.get(job) !== state) break
            }
            // A lost race falls through to the outer loop, which re-reads the job state.
            if (swapped) return
        }
    }

    override fun f(): d1_2? = null

    public open fun getParent(): r0_2 = p()

    public fun p(): a1_2 = n

    override fun toString(): String = "${javaClass.simpleName}@${v_2.r(this)}[job@${v_2.r(p())}]"

    public abstract fun q(cause: Throwable?)
}
