package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

// Stands in for the toolkit's global snapshot manager: its apply loop (CoroutineBody kind 7),
// launched once on the main thread, and pending, set while an apply request is queued.
object SnapshotScheduler {
    @JvmField val pending = AtomicBoolean(false)

    // Started at the first request and in place, so that no start waits in the main looper's queue
    // (Robolectric clears it after each test); a request made on the main thread is applied at
    // once.
    private val queue: Channel<Any?> by lazy {
        Channel<Any?>(1).also { queue ->
            CoroutineScope(Dispatchers.Main.immediate).launch(start = CoroutineStart.UNDISPATCHED) {
                Suspending.run { CoroutineBody(queue, null)(this, it) }
            }
        }
    }

    /**
     * Called for each recorded write: queues an apply of the global snapshot unless one is pending.
     */
    fun requestApply() {
        if (pending.compareAndSet(false, true)) queue.trySend(Unit)
    }
}
