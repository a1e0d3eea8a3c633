package unnamed

/**
 * Stands in for the toolkit's TweenSpec: durationMillis long after delayMillis, along an easing
 * curve.
 */
class TweenSpec(val durationMillis: Int, val delayMillis: Int = 0, val easing: (Float) -> Float = { it }) : AnimationSpec {
    override fun durationNanos(start: Float, end: Float, v0: Float) = (delayMillis + durationMillis) * 1_000_000L

    override fun valueAt(nanos: Long, start: Float, end: Float, v0: Float): Float {
        val fraction = ((nanos / 1_000_000f - delayMillis) / durationMillis).coerceIn(0f, 1f)
        return start + (end - start) * easing(fraction)
    }

    override fun velocityAt(nanos: Long, start: Float, end: Float, v0: Float) =
        (valueAt(nanos, start, end, v0) - valueAt(nanos - 1_000_000L, start, end, v0)) * 1000f

    companion object {
        /** The cubic bezier easing from (0, 0) to (1, 1) with control points (a, b) and (c, d). */
        @JvmStatic
        fun cubic(a: Float, b: Float, c: Float, d: Float): (Float) -> Float = { x ->
            fun bezier(t: Float, p1: Float, p2: Float) = 3 * (1 - t) * (1 - t) * t * p1 + 3 * (1 - t) * t * t * p2 + t * t * t
            var low = 0f
            var high = 1f
            repeat(24) { val mid = (low + high) / 2; if (bezier(mid, a, c) < x) low = mid else high = mid }
            bezier((low + high) / 2, b, d)
        }
    }
}
