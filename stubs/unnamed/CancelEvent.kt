package unnamed

// Stands in for the toolkit's DragCancelled.
object CancelEvent : GestureEvent()
