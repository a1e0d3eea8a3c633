package unnamed

/** The release of a press. */
class ReleaseEvent(@JvmField val press: PressEvent) : InputEvent
