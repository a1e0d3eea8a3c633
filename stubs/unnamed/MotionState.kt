package unnamed

// Stands in for the toolkit's infinite transition: a value running from 0 to 1 once per cycle of
// its spec, its play time stretched by the duration scale; at scale 0 it stays at its end.
class MotionState {
    @JvmField var value = 0f
    private var startNanos = -1L
    private var scale = -1f

    fun onFrame(frameNanos: Long, durationScale: Float, spec: MotionSpec) {
        if (startNanos < 0 || durationScale != scale) {
            startNanos = frameNanos
            scale = durationScale
        }
        if (scale == 0f) {
            value = 1f
            return
        }
        val cycle = spec.durationMillis * 1_000_000L
        value = ((frameNanos - startNanos) / scale).toLong() % cycle / cycle.toFloat()
    }
}
