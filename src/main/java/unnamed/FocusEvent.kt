package unnamed

/** A component gaining focus. */
class FocusEvent : InputEvent
