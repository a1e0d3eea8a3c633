package unnamed

/** Stands in for the controller of a swiped item: its visibility state. */
class SwipeController(@JvmField val visibility: Any)
