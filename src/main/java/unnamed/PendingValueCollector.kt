/*
 * Emits the reading held in target, if any, as an ExtendedElement or Element message, then clears
 * target, even when no action is given.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class PendingValueCollector(
    private val target: MutableState,
    private val useExtended: Boolean,
    private val action: FlowCollector<Message>?,
) {
    suspend operator fun invoke() {
        val valueHolder = target
        val value = valueHolder.value as Reading? ?: return
        val message: Message = if (useExtended) ExtendedElement(value) else Element(value)
        action?.emit(message)
        valueHolder.value = null
    }
}
