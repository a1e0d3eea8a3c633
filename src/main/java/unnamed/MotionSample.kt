package unnamed

/**
 * A scroll delta (packed offset) at a time in milliseconds; isFinal marks the last of a gesture.
 */
data class MotionSample(val packed: Long, val time: Long, val isFinal: Boolean) {
    fun union(other: MotionSample) = MotionSample(
        bp0.pack(bp0(packed).x + bp0(other.packed).x, bp0(packed).y + bp0(other.packed).y),
        maxOf(time, other.time), isFinal || other.isFinal)
}
