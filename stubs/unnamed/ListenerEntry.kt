package unnamed

/** Stands in for a registered listener: its registry and the state it began. */
class ListenerEntry(@JvmField val registry: ListenerRegistry, @JvmField val state: ListenerState)
