package unnamed

import kotlinx.coroutines.channels.Channel

/**
 * Stands in for the toolkit's pointer input scope: it hands out the touch events a run feeds, one
 * at a time.
 */
class GestureTarget {
    private val events = Channel<TouchEvent>(Channel.UNLIMITED)

    fun feed(event: TouchEvent) {
        events.trySend(event)
    }

    suspend fun awaitEvent(): TouchEvent = events.receive()
}
