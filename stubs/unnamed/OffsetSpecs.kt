package unnamed

/**
 * Stands in for the UI toolkit's spring that offsets animate by (SPRING), settling within half a
 * pixel.
 */
object OffsetSpecs {
    @JvmField val SPRING = SpringSpec(1f, 400f, 0.5f)
}
