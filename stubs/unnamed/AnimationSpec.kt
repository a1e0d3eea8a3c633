package unnamed

/**
 * Stands in for the toolkit's AnimationSpec: how one component moves from start to end, starting at
 * velocity v0 (per second).
 */
interface AnimationSpec {
    fun durationNanos(start: Float, end: Float, v0: Float): Long

    fun valueAt(nanos: Long, start: Float, end: Float, v0: Float): Float

    fun velocityAt(nanos: Long, start: Float, end: Float, v0: Float): Float
}
