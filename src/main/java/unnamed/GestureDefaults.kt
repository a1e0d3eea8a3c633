package unnamed

object GestureDefaults {
    /** The default touch slop, 8 px. */
    @JvmField val CONFIG = GestureConfig(8f)
}
