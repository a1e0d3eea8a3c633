/*
 * Tests CollectorRunner with a FlowCollector that yields once before recording each value, so
 * every emit suspends.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectorRunnerTest {
    private val press = PressEvent(7L)
    private val emitted = ArrayList<Any?>()
    private val sink = FlowCollector<Any?> { yield(); emitted.add(it) }

    @Test fun emitsTheReleaseOfAPressOrTheEventItself() = runBlocking<Unit> {
        // With the press first, the runner emits a ReleaseEvent holding that same press; with the
        // sink first and 1 or 5 last, it emits the press itself.
        assertEquals(Unit, CollectorRunner(press, sink, none).call(this))
        assertSame(press, (emitted.single() as ReleaseEvent).press)
        assertEquals(Unit, CollectorRunner(sink, press, none, 1).call(this))
        assertEquals(Unit, CollectorRunner(sink, press, none, 5).call(this))
        assertEquals(listOf(press, press), emitted.drop(1))
    }

    @Test fun aThrowingEmitFailsTheRun() = runBlocking<Unit> {
        // The exception thrown after the yield must reach call()'s caller with its type kept.
        val failing = FlowCollector<Any?> { yield(); throw IllegalStateException("sink closed") }
        val failure = runCatching { CollectorRunner(press, failing, none).call(this) }.exceptionOrNull()
        assertTrue(failure is IllegalStateException)
    }
}
