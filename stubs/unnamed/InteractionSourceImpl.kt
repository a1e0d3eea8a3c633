package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Stands in for the toolkit's mutable interaction source: interactions are a shared flow of what is
 * emitted.
 */
class InteractionSourceImpl {
    val interactions = MutableSharedFlow<Any?>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun emit(interaction: Any?, c: Continuation): Any? =
        Suspending.call(c) { interactions.emit(interaction) }
}
