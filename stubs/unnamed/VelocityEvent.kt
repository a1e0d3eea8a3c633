package unnamed

/**
 * Stands in for the end of a drag: its velocity (packed x and y floats, as Offset) and whether the
 * direction is reversed.
 */
class VelocityEvent(@JvmField val velocity: Long, @JvmField val reverse: Boolean)
