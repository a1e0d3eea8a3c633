package unnamed

/**
 * Stands in for the UI toolkit's frame block (frame time -> Unit) that hands each frame to its
 * source at a fixed scale.
 */
class ScaledFrameCallback(@JvmField val source: ScaledFrameReceiver, @JvmField val scale: Float) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        source.frame(p1 as Long, scale)
        return Unit
    }
}
