/*
 * Runs each vector component through the spec separately; duration is the longest component's,
 * after which the target and zero velocity are returned.
 */
package unnamed

/**
 * Stands in for the toolkit's TargetBasedAnimation: the spec applied to each vector component, from
 * the initial value to the target.
 */
class TargetAnimation(
    @JvmField val spec: AnimationSpec,
    @JvmField val converter: TwoWayConverter,
    initialValue: Any?,
    @JvmField val targetValue: Any?,
    initialVelocity: AnimationVector
) {
    private val start = vector(initialValue)
    private val end = vector(targetValue)
    private val v0 = initialVelocity.values
    val durationNanos: Long = start.indices.maxOfOrNull { spec.durationNanos(start[it], end[it], v0[it]) } ?: 0L

    fun getValueFromNanos(nanos: Long): Any? =
        if (isFinishedFromNanos(nanos)) targetValue
        else converter.convertFromVector.invoke(AnimationVector(FloatArray(start.size) { spec.valueAt(nanos, start[it], end[it], v0[it]) }))

    fun getVelocityVectorFromNanos(nanos: Long) =
        AnimationVector(FloatArray(start.size) { if (isFinishedFromNanos(nanos)) 0f else spec.velocityAt(nanos, start[it], end[it], v0[it]) })

    fun getVelocityFromNanos(nanos: Long): Any? = converter.convertFromVector.invoke(getVelocityVectorFromNanos(nanos))

    fun isFinishedFromNanos(nanos: Long) = nanos >= durationNanos

    private fun vector(value: Any?) = (converter.convertToVector.invoke(value) as AnimationVector).values
}
