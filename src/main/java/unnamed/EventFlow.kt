/*
 * Wraps a source flow and delegates every Flow member to it; the companion's collect lets Java
 * code collect any flow with an explicit continuation.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A flow of input events. */
class EventFlow(source: Flow<Any?>) : Flow<Any?> by source {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun collect(flow: Flow<*>, collector: FlowCollector<Any?>, continuation: Continuation): Any? =
            (flow as Flow<Any?>).collect(collector, continuation)
    }
}
