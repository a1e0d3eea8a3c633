package unnamed

import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object Jobs {
    /** launch with the compiled defaults mask: bit 0 the context, bit 1 the start mode. */
    @JvmStatic fun launch(scope: ScopeHandle, context: CoroutineContext?, block: BinaryFunction, mask: Int): JobHandle =
        scope.launch(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context) {
            suspendCoroutineUninterceptedOrReturn<Any?> { block(this, it) }
        }
}
