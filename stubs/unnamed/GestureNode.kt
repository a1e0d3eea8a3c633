package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

// Stands in for the toolkit's draggable node: the channel its drag events arrive on, the mutator
// its drags run under and its drag callbacks (a cancel reports velocity 0).
class GestureNode(
    @JvmField val events: ReceiveChannel<GestureEvent>?,
    private val onDragStarted: suspend (Float) -> Unit,
    private val onDrag: (Float) -> Unit,
    private val onDragStopped: suspend (Float) -> Unit,
) {
    @JvmField val mutator = Mutator()

    fun onStart(event: StartEvent, c: Continuation): Any? = Suspending.call(c) { onDragStarted(event.position) }

    fun onDelta(event: DeltaEvent) = onDrag(event.delta)

    fun onStop(event: StopEvent, c: Continuation): Any? = Suspending.call(c) { onDragStopped(event.velocity) }

    fun onCancel(c: Continuation): Any? = Suspending.call(c) { onDragStopped(0f) }
}
