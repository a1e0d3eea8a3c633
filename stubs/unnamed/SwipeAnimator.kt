package unnamed

/**
 * Stands in for the toolkit's animated swipe offset: animateBy moves it along a 200 ms tween, frame
 * by frame.
 */
class SwipeAnimator(offset: Float) {
    @JvmField val value = AnimatedValue(offset, TwoWayConverter.FLOAT)
    val offset: Float get() = value.current.value as Float

    fun animateBy(delta: Float, c: Continuation): Any? = AnimatedValue.animateTo(value, offset + delta, TweenSpec(200), c)
}
