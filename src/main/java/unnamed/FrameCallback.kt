package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * A frame callback given the frame time in nanoseconds; kind 9 waits for a frame and does nothing
 * else.
 */
class FrameCallback(@JvmField val kind: Int) : (Long) -> Any? {
    private var motion: MotionState? = null
    private var spec: MotionSpec? = null
    private var scale: Ref.FloatRef? = null
    private var scope: CoroutineScope? = null

    /**
     * Kind 2: a motion frame; the scope's duration scale goes to [scale], then the motion advances.
     */
    constructor(motion: MotionState?, spec: MotionSpec?, scale: Ref.FloatRef, scope: CoroutineScope?, kind: Byte) : this(kind.toInt()) {
        this.motion = motion
        this.spec = spec
        this.scale = scale
        this.scope = scope
    }

    override fun invoke(frameTimeNanos: Long): Any? = when (kind) {
        2 -> {
            val ref = scale!!
            ref.element = MotionScale.of(scope!!.coroutineContext)
            motion!!.onFrame(frameTimeNanos, ref.element, spec!!)
        }
        9 -> Unit
        else -> throw IllegalArgumentException("frame callback kind $kind")
    }
}
