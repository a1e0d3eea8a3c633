package unnamed

/** Stands in for an input handed to a node: its position (packed as Offset). */
class HandlerInput(@JvmField val position: Long)
