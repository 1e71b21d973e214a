package app.coroutines

import app.flow.StateFlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** Kind 0 unwraps the states of [source]; kind 1 runs a [ValueFlowCollector] inside a flow builder. */
class FlowBuilder : Flow<Any?> {
    val kind: Int
    val source: Any

    constructor(source: ValueFlowCollector) {
        kind = 1
        this.source = source
    }

    constructor(source: StateFlowSource) {
        kind = 0
        this.source = source
    }

    /**
     * Kind 0 wraps the collector so states arrive as plain values. Kind 1 runs inside flow {},
     * which enforces the flow's context rules on emissions.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (source as Flow<Any?>).collect(ValueCollector(0, collector))
            }
            else -> flow<Any?> { (source as ValueFlowCollector).run(this) }.collect(collector)
        }
    }
}
