/*
 * Makes kotlinx.coroutines scope functions callable from Java with a hand-passed continuation:
 * Suspending.call starts each wrapper, and Suspending.run hands the block that continuation,
 * returning the result or the suspension marker.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.time.Duration

/** kotlinx.coroutines' scope calls for the hand-compiled lambdas. */
object ScopeHelpers {
    /**
     * The !! assertion makes a null scope throw NullPointerException instead of returning false.
     */
    @JvmStatic fun isActive(scope: CoroutineScope?): Boolean = scope!!.isActive

    @JvmStatic fun withTimeout(timeout: Duration, block: SuspendFunction, c: Continuation): Any? =
        Suspending.call(c) { kotlinx.coroutines.withTimeout(timeout) { Suspending.run { block(this, it) } } }

    /** The block's result, or null once timeMillis have passed. */
    @JvmStatic fun withTimeoutOrNull(timeMillis: Long, block: SuspendFunction, c: Continuation): Any? =
        Suspending.call(c) { kotlinx.coroutines.withTimeoutOrNull(timeMillis) { Suspending.run { block(this, it) } } }

    /**
     * The call completes only after every child coroutine launched in the block has finished.
     */
    @JvmStatic fun coroutineScope(block: SuspendFunction, c: Continuation): Any? =
        Suspending.call(c) { kotlinx.coroutines.coroutineScope { Suspending.run { block(this, it) } } }
}
