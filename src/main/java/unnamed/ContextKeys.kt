package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/** Context keys the files look up. */
object ContextKeys {
    @JvmField val INTERCEPTOR_KEY: CoroutineContext.Key<ContinuationInterceptor> = ContinuationInterceptor

    /** The infinite-animation policy's key: a context holding it does not wait for frames. */
    @JvmField val FRAME_POLICY = object : CoroutineContext.Key<CoroutineContext.Element> {}
}
