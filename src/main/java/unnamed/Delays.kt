package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object Delays {
    @JvmStatic fun delay(ms: Long, c: Continuation): Any? =
        (suspend { kotlinx.coroutines.delay(ms) }).startCoroutineUninterceptedOrReturn(c)
}
