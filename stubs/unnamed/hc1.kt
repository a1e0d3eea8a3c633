package unnamed

import kotlinx.coroutines.channels.Channel

/**
 * Stands in for the toolkit's pointer-input scope (AwaitPointerEventScope): a hands out the event
 * batches a run feeds, one at a time, waiting for the next when none is queued.
 */
class hc1 {
    private val events = Channel<wv0>(Channel.UNLIMITED)

    fun feed(vararg changes: dw0) {
        events.trySend(wv0(changes.toList()))
    }

    suspend fun awaitPointerEvent(): wv0 = events.receive()

    fun a(pass: xv0, continuation: Continuation): Any? = Suspending.call(continuation) { awaitPointerEvent() }
}
