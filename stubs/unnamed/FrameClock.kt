package unnamed

import kotlinx.coroutines.delay
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Stands in for the toolkit's monotonic frame clock: the context's clock gives a frame every
 * [periodMillis].
 */
class FrameClock(private val periodMillis: Long = 16) : AbstractCoroutineContextElement(FrameClock) {
    companion object Key : CoroutineContext.Key<FrameClock> {
        @JvmField val DEFAULT = FrameClock()
    }

    suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
        delay(periodMillis)
        return onFrame(System.nanoTime())
    }

    fun awaitFrame(onFrame: (Long) -> Any?, c: Continuation): Any? =
        Suspending.call(c) { withFrameNanos(onFrame) }
}
