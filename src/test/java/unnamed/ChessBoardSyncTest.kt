/*
 * Tests ChessBoardSync with an Observer whose clock returns every tick unchanged and a sink that
 * records submitted ticks; each change is a one-pointer ChangeSet moving on the y axis.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChessBoardSyncTest {
    private val clock = object : Observer.Clock {
        override fun preStep(available: Tick) = available

        override fun postStep(consumed: Tick, available: Tick) = available
    }
    private val observer = Observer(true, clock) { it }
    private val ticks = ArrayList<Tick>()
    private val sync = ChessBoardSync(observer, { ticks += it }, IdentityScale())

    /**
     * History points are given as (y, time) pairs.
     */
    private fun change(type: Int, y: Float, time: Long, vararg history: Pair<Float, Long>) = ChangeSet(type, listOf(
        ChangeSet.Change(Offset.pack(0f, y), time, history.map { ChangeSet.Point(Offset.pack(0f, it.first), it.second) })))

    @Test fun queuesTheNonZeroSamplesOfAChangeNegatedAndTheFinalOneEvenAtZero() {
        // From history 2 at 10 and 0 at 15 and the point 5 at 20, the queue gets -2 at 10 and -5
        // at 20.
        assertTrue(sync.hasPendingChange(change(6, 5f, 20, 2f to 10L, 0f to 15L)))
        assertEquals(MotionSample(Offset.pack(-0f, -2f), 10, false), sync.pending.tryReceive().getOrNull())
        assertEquals(MotionSample(Offset.pack(-0f, -5f), 20, false), sync.pending.tryReceive().getOrNull())
        assertFalse(sync.hasPendingChange(change(6, 0f, 30)))
        assertTrue(sync.hasPendingChange(change(12, 0f, 40)))
        assertTrue(sync.pending.tryReceive().getOrNull()!!.isFinal)
    }

    @Test fun refreshFoldsTheQueuedSamplesIntoTheBoundsAndSubmitsTheVelocity() = runBlocking {
        sync.hasPendingChange(change(6, 5f, 20, 2f to 10L))
        sync.refreshBounds(observer, MotionSample(Offset.pack(0f, -1f), 5, false))
        // The position -8 is the -1 passed in plus the queued -2 and -5.
        assertEquals(-8f, observer.position)
        assertEquals(0f, ticks.single().x)
        assertEquals(-7000f / 15, ticks.single().y, 0.01f)
        assertFalse(sync.isActive)
    }
}
