package unnamed

/**
 * Stands in for the UI toolkit's holder of the float animatable (c) that ZoomFlowCollector kind 0
 * moves.
 */
class ii(@JvmField val c: AnimatedValue)
