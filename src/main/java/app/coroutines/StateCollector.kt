package app.coroutines

class StateCollector(
    private val input      : Any,
    private val owner: ConnectionSession
) {

    /** Runs the logic that reacts to a single input. */
    suspend fun run() {
        when (val p = input) {
            is Pending -> {
                // A read is awaited only when idle or still in the very error the request saw. A
                // Value needs nothing, and Failed is final and throws.
                when (val st = owner.state.value) {
                    is Value -> Unit  // ignore
                    is Error -> if (st === p.lastState) owner.waitForValue()

                    Idle -> owner.waitForValue()
                    is Failed  -> error("Can't read in final state.")
                }
            }
            is Fetch        -> owner.fetch(p)
        }
    }
}
