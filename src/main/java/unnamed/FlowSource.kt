package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** flow(block): kind names the lambda class the block was compiled into. */
fun FlowSource(block: SuspendFunction, kind: Int): Flow<Any?> = flow { Suspending.run { block(this, it) } }
