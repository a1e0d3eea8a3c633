package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Stands in for the toolkit's MutatorMutex: one mutation at a time; a new one cancels a running one
// of equal or lower priority and waits for it to end, and is refused while one of higher priority
// runs.
class Mutator {
    private class Run(val priority: MutationPriority, val job: Job)

    private val current = AtomicReference<Run?>(null)
    private val lock = Mutex()

    fun mutate(priority: MutationPriority, block: SuspendFunction, c: Continuation): Any? = Suspending.call(c) { mutateWith(this, priority, block) }

    suspend fun mutateWith(receiver: Any?, priority: MutationPriority, block: SuspendFunction): Any? = coroutineScope {
        val run = Run(priority, coroutineContext[Job]!!)
        while (true) {
            val old = current.get()
            if (old != null && priority < old.priority) throw CancellationException("Current mutation had a higher priority")
            if (current.compareAndSet(old, run)) {
                old?.job?.cancel(CancellationException("Mutation interrupted"))
                break
            }
        }
        lock.withLock {
            try {
                Suspending.run { block(receiver, it) }
            } finally {
                current.compareAndSet(run, null)
            }
        }
    }
}
