package unnamed

/**
 * Stands in for the UI toolkit's spring that offsets animate by (d), settling within half a pixel.
 */
object l51 {
    @JvmField val d = SpringSpec(1f, 400f, 0.5f)
}
