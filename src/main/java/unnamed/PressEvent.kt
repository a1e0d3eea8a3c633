package unnamed

/** A press at position (a packed offset). */
class PressEvent(@JvmField val position: Long) : InputEvent
