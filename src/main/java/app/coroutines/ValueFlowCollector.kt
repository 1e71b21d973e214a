package app.coroutines

import app.flow.StateFlowSource
import kotlinx.coroutines.flow.FlowCollector

/** Requests a read when [owner] holds no value yet, then forwards the owner's values to a collector. */
class ValueFlowCollector(
    private val owner: ConnectionSession
) {


    /** Runs against the collector the flow is collected into. */
    suspend fun run(collector: FlowCollector<Any?>) {
        val st = owner.state.value
        // Only a state without a value queues a read. The request carries that state so the
        // handler can tell whether it has changed since.
        if (st !is Value) {
            val evt = Pending(st)
            owner.inbox.trySend(evt)
        }
        val result = FlowBuilder(
            source = StateFlowSource(owner.state, ReconnectAction(st, null), 1)
        )
        result.collect(collector)
    }

}
