package unnamed

// Stands in for the toolkit's DragStarted.
class StartEvent(@JvmField val position: Float) : GestureEvent()
