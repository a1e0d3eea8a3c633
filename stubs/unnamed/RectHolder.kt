package unnamed

/** Stands in for a toolkit node holding a rectangle to show. */
class RectHolder(@JvmField val rect: Any?)
