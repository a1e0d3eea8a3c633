package unnamed

/**
 * A scroll delta (packed offset) at a time in milliseconds; isFinal marks the last of a gesture.
 */
data class MotionSample(val packed: Long, val time: Long, val isFinal: Boolean) {
    fun union(other: MotionSample) = MotionSample(
        Offset.pack(Offset(packed).x + Offset(other.packed).x, Offset(packed).y + Offset(other.packed).y),
        maxOf(time, other.time), isFinal || other.isFinal)
}
