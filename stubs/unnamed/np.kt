package unnamed

import kotlin.coroutines.CoroutineContext

/** Stands in for the UI toolkit's lookup of a context's frame clock, under its short name (w). */
object np {
    @JvmStatic fun w(context: CoroutineContext): FrameClock = FrameClocks.clockOf(context)
}
