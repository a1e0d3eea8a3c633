/*
 * Verifies DelayedTask: after sleeping its duration it resumes the owner's stored continuation
 * with an ElapsedSignal failure carrying that duration, and it returns Unit. Cancelled first, it
 * leaves the continuation untouched. The owner's continuation writes its result into outcome, so a
 * null outcome means no resume happened.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DelayedTaskTest {
    private var outcome: Result<Any?>? = null
    private val owner = TimeoutOwner().apply { continuation = kotlin.coroutines.Continuation(EmptyCoroutineContext) { outcome = it } }

    @Test fun resumesTheOwnersWaitWithAnElapsedSignalAfterTheDuration() = runBlocking<Unit> {
        val start = System.nanoTime()
        assertEquals(Unit, DelayedTask(50, owner, null).call(this))
        // 50 ms is 50,000,000 ns.
        assertTrue(System.nanoTime() - start >= 50_000_000)
        assertEquals(50L, (outcome!!.exceptionOrNull() as ElapsedSignal).durationMs)
        // An owner with no continuation set still lets the task finish with Unit.
        assertEquals(Unit, DelayedTask(10, TimeoutOwner(), null).call(this))
    }

    @Test fun aCancelledTaskLeavesTheWaitAlone() = runBlocking<Unit> {
        val task = launch { DelayedTask(1000, owner, null).call(this) }
        yield()
        task.cancel()
        task.join()
        assertNull(outcome)
    }
}
