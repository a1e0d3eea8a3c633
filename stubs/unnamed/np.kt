package unnamed

import kotlin.coroutines.CoroutineContext

/** The frame clock of a context, under its short name (w). */
object np {
    @JvmStatic fun w(context: CoroutineContext): FrameClock = FrameClocks.clockOf(context)
}
