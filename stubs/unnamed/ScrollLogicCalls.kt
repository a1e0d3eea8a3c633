package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.math.exp

// Stands in for the toolkit ScrollingLogic calls made from hand-compiled code: a scroll with a
// block, and a fling.

/** Runs the block (called with the scroll scope) as one scroll of the given priority. */
fun ScrollingLogic.scroll(priority: MutationPriority, block: SuspendFunction, c: Continuation): Any? =
    Suspending.call(c) { scroll(priority) { scope -> Suspending.run { block(scope, it) } } }

/**
 * Flings along the axis with the velocity (pixels per second, packed as Offset): each frame scrolls
 * by the velocity over the frame's time and lets it decay, until it is below 1 px/s or an edge
 * stops the scroll.
 */
fun ScrollingLogic.fling(velocity: Long, @Suppress("UNUSED_PARAMETER") isMouseWheel: Boolean, c: Continuation): Any? = Suspending.call(c) {
    scroll(MutationPriority.Default) { scope ->
        var v = toFloat(velocity)
        var last = FrameClocks.clockOf(coroutineContext).withFrameNanos { it }
        while (abs(v) >= 1f) {
            val now = FrameClocks.clockOf(coroutineContext).withFrameNanos { it }
            val seconds = (now - last) / 1e9f
            last = now
            val delta = v * seconds
            if (abs(scope.logic.scrollBy(delta) - delta) > 0.5f) break
            v *= exp(-FLING_DECAY * seconds)
        }
    }
}

private const val FLING_DECAY = 4f
