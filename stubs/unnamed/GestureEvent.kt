package unnamed

// Stands in for the toolkit's drag events: StartEvent, DeltaEvent, StopEvent, CancelEvent.
sealed class GestureEvent
