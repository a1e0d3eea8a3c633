package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object FlowBuffers {
    /** Flow.buffer as the build fused it: a null context (mask bit 1) is the default one. */
    @JvmStatic fun buffer(flow: Flow<Any?>, context: CoroutineContext?, capacity: Int, overflow: BufferOverflow, mask: Int): Flow<Any?> =
        flow.flowOn(context ?: EmptyCoroutineContext).buffer(capacity, overflow)
}
