/*
 * Exposes the coroutines IO dispatcher as a static field for Java.
 */
package unnamed

import kotlinx.coroutines.Dispatchers

object IoDispatchers {
    @JvmField val IO = Dispatchers.IO
}
