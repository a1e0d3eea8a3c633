package unnamed

import kotlinx.coroutines.isActive
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object ScopeCalls {
    @JvmStatic fun isActive(scope: ScopeHandle): Boolean = scope.isActive

    @JvmStatic fun coroutineScope(block: BinaryFunction, c: Continuation): Any? =
        (suspend {
            kotlinx.coroutines.coroutineScope { suspendCoroutineUninterceptedOrReturn<Any?> { block(this, it) } }
        }).startCoroutineUninterceptedOrReturn(c)
}
