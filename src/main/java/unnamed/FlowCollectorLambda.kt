package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 3: interactions tracked in a list (a begin added, an end removing its begin) and the value
 * set to whether any is left. Kind 4: each interaction handed to an owner with the scope.
 */
class FlowCollectorLambda(private val first: Any?, private val second: Any?, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            3 -> {
                val list = first as MutableList<Any?>
                when (value) {
                    is InteractionBegin -> list.add(value)
                    is InteractionEnd -> list.remove(value.begin)
                }
                (second as MutableState).setValue(list.isNotEmpty())
            }
            4 -> (first as InteractionOwner).handle(value, second as CoroutineScope)
            else -> throw IllegalArgumentException("collector kind $kind")
        }
    }
}
