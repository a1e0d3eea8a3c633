package unnamed

import kotlinx.coroutines.Job

/**
 * What an observer starter waits for: ready when its ready job completes; its saved entry, restored
 * through the restorer.
 */
class BoardService(private val ready: Job, private val entry: Entry?, val restorer: Restorer?) {
    class Entry(val name: Any?, val stamp: Any?)

    fun interface Restorer {
        fun restore(name: String, stamp: Long, continuation: Continuation): Any?
    }

    @Volatile var restored = false

    fun awaitReady(continuation: Continuation): Any? = Suspending.call(continuation) { ready.join() }

    fun savedEntry(): Entry? = entry
}
