package unnamed

/**
 * Stands in for the UI toolkit's receiver of frames: each frame time in nanoseconds with the
 * duration scale read for the run.
 */
fun interface ScaledFrameReceiver {
    fun frame(frameTimeNanos: Long, scale: Float)
}
