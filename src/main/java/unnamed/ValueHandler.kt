package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Hands each value to the target together with the scope (kind names the lambda class it was
 * compiled into).
 */
class ValueHandler(private val target: ChangeTarget?, private val scope: CoroutineScope?, kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        target?.onChange(value, scope)
    }
}
