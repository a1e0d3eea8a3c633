package unnamed

/** The start of a drag. */
class DragInput : InputEvent
