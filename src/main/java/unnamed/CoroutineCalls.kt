package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object CoroutineCalls {
    @JvmStatic fun intercepted(c: Continuation): Continuation = c.intercepted()

    @JvmStatic fun withContext(context: CoroutineContext, block: BinaryFunction, c: Continuation): Any? =
        (suspend {
            kotlinx.coroutines.withContext(context) { suspendCoroutineUninterceptedOrReturn<Any?> { block(this, it) } }
        }).startCoroutineUninterceptedOrReturn(c)
}
