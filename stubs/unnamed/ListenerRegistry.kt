package unnamed

import java.util.concurrent.atomic.AtomicReference

/** Stands in for a toolkit listener registry: the listening state and the one active entry. */
class ListenerRegistry {
    @JvmField val state = ListenerState()
    @JvmField val activeEntry = AtomicReference<ListenerEntry?>()
}
