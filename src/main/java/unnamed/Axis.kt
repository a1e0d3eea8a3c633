package unnamed

object Axis {
    /** The horizontal and vertical values packed in one long (x high, y low). */
    @JvmStatic fun combine(x: Float, y: Float): Long = Offset.pack(x, y)
}
