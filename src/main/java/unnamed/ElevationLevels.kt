package unnamed

/** The elevations of a component while pressed, hovered and focused. */
class ElevationLevels(@JvmField val pressed: Float, @JvmField val hovered: Float, @JvmField val focused: Float)
