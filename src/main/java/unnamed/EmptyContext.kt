/*
 * Exposes the empty coroutine context as a static field for Java.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object EmptyContext {
    @JvmField val instance: CoroutineContext = EmptyCoroutineContext
}
