package unnamed

/** Holds the float animatable (c) that ZoomFlowCollector kind 0 moves. */
class ii(@JvmField val c: AnimatedValue)
