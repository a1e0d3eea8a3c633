/*
 * Exposes the Default coroutine dispatcher as a static field for Java callers.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object Schedulers {
    @JvmField val defaultScheduler: CoroutineDispatcher = Dispatchers.Default
}
