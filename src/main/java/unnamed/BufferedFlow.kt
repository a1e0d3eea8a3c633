package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

/**
 * A latest-value transform of [upstream] (CommandBlock, LatestBlock), buffered in [context] as the
 * channel flow it was built from.
 */
class BufferedFlow(block: (Flow<Any?>) -> Flow<Any?>, upstream: Flow<Any?>, context: CoroutineContext, capacity: Int, overflow: BufferOverflow) :
    Flow<Any?> by block(upstream).buffer(capacity, overflow).flowOn(context)
