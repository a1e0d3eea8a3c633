package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Stands in for a toolkit node that reacts to its interaction source's interactions in its scope
 * (an indication).
 */
class InteractionOwner(val interactionSource: InteractionSourceImpl, private val onInteraction: (Any?, CoroutineScope) -> Unit) {
    fun handle(interaction: Any?, scope: CoroutineScope) = onInteraction(interaction, scope)
}
