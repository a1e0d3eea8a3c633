package unnamed

// Stands in for the toolkit's DragStopped.
class StopEvent(@JvmField val velocity: Float) : GestureEvent()
