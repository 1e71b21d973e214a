package app.coroutines

import app.flow.Snapshot
import app.flow.SnapshotHolder
import kotlinx.coroutines.flow.FlowCollector

// Kind 0 passes the value of each state on to the delegate collector; other kinds store the snapshot in the delegate.
class ValueCollector(
    val kind: Int,
    val delegate: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST") (delegate as FlowCollector<Any?>).apply {
                    // Error and Failed rethrow their cause, which ends collection. Value forwards
                    // its payload. Idle is never expected here and throws IllegalStateException.
                    when (val state = value as State) {
                        is Error -> throw state.cause
                        is Failed -> throw state.cause
                        is Value -> emit(state.value)
                        is Idle -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                }
            }
            else -> {
                (delegate as SnapshotHolder).apply { holder.set(value as Snapshot) }
            }
        }
    }

}
