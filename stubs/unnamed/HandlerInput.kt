package unnamed

/** Stands in for an input handed to a node: its position (packed as bp0). */
class HandlerInput(@JvmField val position: Long)
