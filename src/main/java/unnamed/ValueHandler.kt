package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Hands each value to the target together with the scope (kind names the lambda class it was compiled into). */
class ValueHandler(val target: ChangeTarget?, val scope: CoroutineScope2?, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        target?.onChange(value, scope)
    }
}
