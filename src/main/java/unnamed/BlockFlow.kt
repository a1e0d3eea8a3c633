package unnamed

import kotlinx.coroutines.flow.Flow

/** flow(block) under the name the motion loop calls it by. */
fun BlockFlow(block: SuspendFunction, kind: Byte): Flow<Any?> = FlowSource(block, kind.toInt())
