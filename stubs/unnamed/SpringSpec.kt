package unnamed

import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Stands in for the toolkit's SpringSpec: a damped spring stepped each millisecond; it is done once
 * both its distance to the end and its velocity are within the threshold.
 */
class SpringSpec(val dampingRatio: Float = 1f, val stiffness: Float = 1500f, threshold: Float? = null) : AnimationSpec {
    private val threshold = threshold ?: 0.01f

    /** Position and velocity after ms milliseconds, or the time it settles when ms is negative. */
    private fun step(ms: Long, start: Float, end: Float, v0: Float): FloatArray {
        var x = start - end
        var v = v0
        var t = 0L
        val damping = 2 * dampingRatio * sqrt(stiffness)
        while (if (ms >= 0) t < ms else (abs(x) > threshold || abs(v) > threshold) && t < 60_000) {
            v += (-stiffness * x - damping * v) * 0.001f
            x += v * 0.001f
            t++
        }
        return floatArrayOf(end + x, v, t.toFloat())
    }

    override fun durationNanos(start: Float, end: Float, v0: Float) = step(-1, start, end, v0)[2].toLong() * 1_000_000L

    override fun valueAt(nanos: Long, start: Float, end: Float, v0: Float) =
        if (nanos >= durationNanos(start, end, v0)) end else step(nanos / 1_000_000L, start, end, v0)[0]

    override fun velocityAt(nanos: Long, start: Float, end: Float, v0: Float) =
        if (nanos >= durationNanos(start, end, v0)) 0f else step(nanos / 1_000_000L, start, end, v0)[1]
}
