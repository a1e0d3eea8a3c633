package unnamed

import java.util.concurrent.CopyOnWriteArrayList

// Stands in for the toolkit's global snapshot: the states written since the last apply, and the
// apply observers that advancing it notifies with them; each write asks SnapshotScheduler to apply
// it.
object SnapshotState {
    @JvmField val LOCK = Any()
    @JvmField val globalSnapshot = GlobalSnapshot()
    private val applyObservers = CopyOnWriteArrayList<(Set<Any>) -> Unit>()

    class GlobalSnapshot {
        var modified: MutableSet<Any>? = null
    }

    fun registerApplyObserver(observer: (Set<Any>) -> Unit): () -> Unit {
        applyObservers += observer
        return { applyObservers -= observer }
    }

    fun recordWrite(state: Any) {
        synchronized(LOCK) { (globalSnapshot.modified ?: HashSet<Any>().also { globalSnapshot.modified = it }).add(state) }
        SnapshotScheduler.requestApply()
    }

    @JvmStatic fun advanceGlobalSnapshot() {
        val changed = synchronized(LOCK) { globalSnapshot.modified.also { globalSnapshot.modified = null } } ?: return
        applyObservers.forEach { it(changed) }
    }
}
