package unnamed

import kotlin.coroutines.intrinsics.intercepted

object ContinuationUtils {
    @JvmStatic fun intercepted(continuation: Continuation): Continuation = continuation.intercepted()
}
