package unnamed

/**
 * Stands in for a toolkit node that reacts to its interaction source's interactions in its scope
 * (an indication).
 */
class InteractionOwner(val interactionSource: InteractionSourceImpl, private val onInteraction: (Any?, ScopeHandle) -> Unit) {
    fun handle(interaction: Any?, scope: ScopeHandle) = onInteraction(interaction, scope)
}
