package unnamed

import kotlin.coroutines.coroutineContext

/**
 * Stands in for the toolkit's AnimationState: the value and velocity an animation last reached;
 * animate runs an animation on it frame by frame (its time stretched by the duration scale),
 * calling block with this state after each frame.
 */
class AnimationState(@JvmField val converter: TwoWayConverter, @JvmField var value: Any?, @JvmField var velocityVector: AnimationVector, @Suppress("UNUSED_PARAMETER") mask: Int) {
    val velocity: Any? get() = converter.convertFromVector.invoke(velocityVector)

    suspend fun animate(animation: TargetAnimation, startTimeNanos: Long, block: (Any?) -> Any?) {
        var start = startTimeNanos
        do {
            val now = FrameClocks.clockOf(coroutineContext).withFrameNanos { it }
            if (start == Long.MIN_VALUE) start = now
            val playTime = ((now - start) / MotionScale.of(coroutineContext)).toLong()
            value = animation.getValueFromNanos(playTime)
            velocityVector = animation.getVelocityVectorFromNanos(playTime)
            block(this)
        } while (!animation.isFinishedFromNanos(playTime))
    }
}
