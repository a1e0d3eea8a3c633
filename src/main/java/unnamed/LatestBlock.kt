package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/** collectLatest's step: each value runs [action], cancelling the run of the previous value. */
class LatestBlock(private val action: SuspendFunction, completion: Continuation?) : (Flow<Any?>) -> Flow<Any?> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(values: Flow<Any?>): Flow<Any?> = values.mapLatest { v -> Suspending.run { action(v, it) } }
}
