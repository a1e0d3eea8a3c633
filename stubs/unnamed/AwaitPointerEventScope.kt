package unnamed

import kotlinx.coroutines.channels.Channel

/**
 * Stands in for the toolkit's pointer-input scope (AwaitPointerEventScope): awaitPointerEvent hands
 * out the event batches a run feeds, one at a time, waiting for the next when none is queued.
 */
class AwaitPointerEventScope {
    private val events = Channel<PointerEventBatch>(Channel.UNLIMITED)

    fun feed(vararg changes: PointerInputChange) {
        events.trySend(PointerEventBatch(changes.toList()))
    }

    suspend fun awaitPointerEvent(): PointerEventBatch = events.receive()

    fun awaitPointerEvent(pass: PointerEventPass, continuation: Continuation): Any? = Suspending.call(continuation) { awaitPointerEvent() }
}
