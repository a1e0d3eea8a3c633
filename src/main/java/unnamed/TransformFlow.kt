package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile

/** Flow.dropWhile with a hand-compiled predicate. */
class TransformFlow(upstream: Flow<Any?>, predicate: SuspendFunction, kind: Byte) :
    Flow<Any?> by upstream.dropWhile({ v -> Suspending.run { predicate(v, it) } as Boolean })
