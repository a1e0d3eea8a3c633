package unnamed

import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Stands in for the toolkit's recomposer as a composition parent: its effect context carries it,
 * and its changes are applied in turn until it is closed.
 */
class CompositionParent : AbstractCoroutineContextElement(CompositionParent) {
    companion object Key : CoroutineContext.Key<CompositionParent>

    @JvmField val changes = Channel<Runnable>(Channel.UNLIMITED)
    val effectContext: CoroutineContext get() = this

    fun close() {
        changes.close()
    }
}
