package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.ProducerScope

/** The producer block of a channel flow: runs the source's block on the producer scope. */
class ProduceBlock(private val source: ChannelFlowSource, completion: Continuation?, kind: Int) : SuspendFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        source.block.startCoroutineUninterceptedOrReturn(scope as ProducerScope<Any?>, continuation as Continuation)
}
