/*
 * Exposes the coroutines Default dispatcher as a static field for Java.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherPool {
    @JvmField val DEFAULT: CoroutineDispatcher = Dispatchers.Default
}
