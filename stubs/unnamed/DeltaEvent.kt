package unnamed

// Stands in for the toolkit's DragDelta.
class DeltaEvent(@JvmField val delta: Float) : GestureEvent()
