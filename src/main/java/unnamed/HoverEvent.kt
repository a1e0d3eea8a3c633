package unnamed

/** A pointer entering a component. */
class HoverEvent : InputEvent
