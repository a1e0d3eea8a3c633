package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * A task run on a scope with its input; it ends by suspending and being resumed, or by throwing.
 */
fun interface ScopeTask {
    fun run(scope: CoroutineScope?, input: TaskInput?, continuation: Continuation): Any?
}
