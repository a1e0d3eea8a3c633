package unnamed

/** Stands in for a toolkit source that a producer listens to through its registry. */
class ListenerSource(@JvmField val registry: ListenerRegistry)
