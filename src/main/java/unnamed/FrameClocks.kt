package unnamed

import kotlin.coroutines.CoroutineContext

object FrameClocks {
    /** The context's frame clock, else the default one that gives a frame every 16 ms. */
    @JvmStatic fun clockOf(context: CoroutineContext): FrameClock = context[FrameClock] ?: FrameClock.DEFAULT
}
