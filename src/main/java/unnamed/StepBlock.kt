package unnamed

import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The drag run under a gesture node's mutator, and (kind 4) the action of a sharing command. */
class StepBlock private constructor(private val first: Any?, private val second: Any?, private val initial: Float?, private val kind: Byte) : SuspendFunction {
    constructor(ref: Holder?, node: GestureNode, completion: Continuation?) : this(ref, node, null, 0)

    constructor(source: Flow<Any?>, target: MutableSharedFlow<Any?>, initial: Float?, completion: Continuation?, kind: Byte) : this(source, target, initial, kind)

    override fun invoke(p1: Any?, c: Any?): Any? = Suspending.call(c as Continuation) { if (kind.toInt() == 4) share(p1) else drag() }

    /** Deltas go to the node until the stored event is a stop or a cancel. */
    private suspend fun drag() {
        val ref = first as Holder
        val node = second as GestureNode
        var event = ref.value
        while (event !is StopEvent && event !is CancelEvent) {
            if (event is DeltaEvent) node.onDelta(event)
            event = node.events!!.receive()
            ref.value = event
        }
    }

    private suspend fun share(command: Any?) {
        val target = second as MutableSharedFlow<Any?>
        when (command) {
            SharingCommand.START -> (first as Flow<Any?>).collect(target)
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> if (initial == null) target.resetReplayCache() else target.tryEmit(initial)
            else -> {}
        }
    }
}
