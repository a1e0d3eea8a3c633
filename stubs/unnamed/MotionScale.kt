package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Stands in for the toolkit's MotionDurationScale: the factor animations stretch their time by (1
 * when absent).
 */
open class MotionScale(open val scaleFactor: Float) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<MotionScale> {
        @JvmStatic fun of(context: CoroutineContext): Float = context[Key]?.scaleFactor ?: 1f
    }
}
