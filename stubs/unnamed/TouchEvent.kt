package unnamed

/** Stands in for the toolkit's pointer event: the position and whether the pointer is down. */
class TouchEvent(@JvmField val x: Float, @JvmField val y: Float, @JvmField val pressed: Boolean)
