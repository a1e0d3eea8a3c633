package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A flow of input events. */
class EventFlow(source: FlowSource) : FlowSource by source {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun collect(flow: Flow<*>, collector: FlowCollector<Any?>, continuation: Continuation): Any? =
            (flow as FlowSource).collect(collector, continuation)
    }
}
