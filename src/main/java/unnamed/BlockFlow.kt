package unnamed

/** flow(block) under the name the motion loop calls it by. */
fun BlockFlow(block: SuspendFunction, kind: Byte): FlowSource = FlowSource(block, kind.toInt())
