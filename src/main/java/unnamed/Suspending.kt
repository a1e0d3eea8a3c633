package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Bridges suspend functions and the files' calls that pass the continuation by hand:
 * call runs a suspend block for such a caller, run lets a suspend function call such a callee.
 */
object Suspending {
    @JvmStatic fun call(continuation: Continuation, block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(continuation)

    suspend fun run(block: (Continuation) -> Any?): Any? = suspendCoroutineUninterceptedOrReturn { block(it) }
}
