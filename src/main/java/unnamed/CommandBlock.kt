package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow

/** The sharing commands that [mode] derives from the subscription counts. */
class CommandBlock(private val mode: SharingStarted?, completion: Continuation?) : (Flow<Any?>) -> Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(counts: Flow<Any?>): Flow<Any?> = mode!!.command(counts as StateFlow<Int>)
}
