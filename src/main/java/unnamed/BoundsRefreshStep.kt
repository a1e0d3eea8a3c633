package unnamed

/** The refresh step (kind 6) of a sync: scrolls the observer by the held delta on its axis. */
class BoundsRefreshStep(@JvmField val sync: SyncBase, @JvmField val scope: Observer, @JvmField val holder: BoundsHolder, @JvmField val kind: Int) {
    fun run() {
        scope.scrollBy(scope.magnitude(scope.project(holder.bounds.packed)))
    }
}
