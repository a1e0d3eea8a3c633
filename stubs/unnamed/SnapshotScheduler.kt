package unnamed

import java.util.concurrent.atomic.AtomicBoolean

// Stands in for the toolkit's global snapshot manager: set while an apply request is queued.
object SnapshotScheduler {
    @JvmField val pending = AtomicBoolean(false)
}
