package unnamed

import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Stands in for the toolkit's scrolling container node (ContentInViewNode): a vertical viewport
// over scrolled content, its queue of bring-into-view requests and the one animation that serves
// them, a frame at a time, innermost request first.
class ContentScrollNode(private val scope: CoroutineScope, val viewportSize: Float) {
    var offset = 0f
    val requestQueue = RequestQueue()
    var animationRunning = false

    class RequestQueue {
        val requests = ObjectVector(arrayOfNulls<BringRequest>(16))
    }

    fun isFullyVisible(bounds: Bounds) = bounds.top >= 0f && bounds.bottom <= viewportSize

    fun startAnimation(startDelayMs: Long) {
        animationRunning = true
        scope.launch {
            try {
                delay(startDelayMs)
                val requests = requestQueue.requests
                while (requests.size > 0) {
                    FrameClocks.clockOf(coroutineContext).withFrameNanos { }
                    val request = requests.content[requests.size - 1] as BringRequest
                    val bounds = request.boundsProvider.compute()
                    if (bounds != null && !isFullyVisible(bounds)) offset += distance(bounds)
                    requests.removeAt(requests.size - 1)
                    request.continuation.resumeWith(Result.success(Unit))
                }
            } finally {
                animationRunning = false
            }
        }
    }

    private fun distance(bounds: Bounds): Float {
        val trailing = bounds.bottom - viewportSize
        return if (bounds.top < 0f && trailing > 0f) 0f else if (abs(bounds.top) < abs(trailing)) bounds.top else trailing
    }

    companion object {
        /** isFullyVisible with its container size left at the default (mask 3). */
        @JvmStatic fun isFullyVisibleDefault(node: ContentScrollNode, bounds: Bounds, size: Long, origin: Long, mask: Int) = node.isFullyVisible(bounds)
    }
}
