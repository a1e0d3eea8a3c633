package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A channel flow (channelFlow): its block sends into a channel of this capacity and overflow, in
 * this context.
 */
class ChannelFlowSource(
    val context: CoroutineContext,
    val capacity: Int,
    val overflow: BufferOverflow,
    val block: suspend ProducerScope<Any?>.() -> Unit
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = coroutineScope {
        Suspending.run { CoroutineBody(collector, this@ChannelFlowSource, null, 3)(this, it) }
        Unit
    }
}
