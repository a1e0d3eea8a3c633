package unnamed

import kotlinx.coroutines.flow.SharingCommand

/** The commands' dropWhile predicate: every command before the first START is dropped. */
class FlowStep(arity: Int, completion: Continuation?, kind: Byte) : SuspendFunction {
    override fun invoke(command: Any?, c: Any?): Any? = command !== SharingCommand.START
}
