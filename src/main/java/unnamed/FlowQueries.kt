/*
 * Returns a flow's first value that matches a suspend predicate, using the caller's continuation.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

object FlowQueries {
    @JvmStatic fun first(flow: Flow<Any?>, predicate: SuspendFunction, c: Continuation): Any? =
        Suspending.call(c) { flow.first { v -> Suspending.run { predicate(v, it) } as Boolean } }
}
