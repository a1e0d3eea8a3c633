package unnamed

// Stands in for the toolkit's pointer input change: its position, packed as the toolkit's Offset
// is.
class PointerEvent(val position: Long)
