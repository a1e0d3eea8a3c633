package unnamed

/**
 * Stands in for the UI toolkit's frame block of an animation (kind 14): hands the state's value
 * and velocity to onFrame.
 */
class AnimateFrameBlock(@JvmField val onFrame: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val state = p1 as AnimationState
        @Suppress("UNCHECKED_CAST")
        return (onFrame as (Any?, Any?) -> Any?).invoke(state.value, state.velocity)
    }
}
