/*
 * Drives PageLoadCoroutine with queued pointer events. In the first variant the tracker stays on
 * the first pressed pointer and moves to another pressed one when that pointer is lifted; the call
 * returns once nothing is pressed. In the second variant a down followed by an up reports the down
 * position and consumes both changes. An already consumed move between them leaves the up
 * unconsumed.
 */
package unnamed

import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageLoadCoroutineTest {
    private val scope = AwaitPointerEventScope()
    private val a = Offset.pack(1f, 2f)
    private val b = Offset.pack(3f, 4f)
    private val c = Offset.pack(5f, 6f)

    @Test fun followsThePointerThenTheFirstPressedOneUntilAllAreReleased() = runBlocking<Unit> {
        val tracker = PointerTracker()
        val run = async { PageLoadCoroutine(tracker, none, 0).call(scope) }
        scope.feed(PointerInputChange(1, a, true, false))
        // Pointer 1 moves to b while pointer 2 goes down at a, and the tracker keeps following
        // pointer 1.
        scope.feed(PointerInputChange(1, b, true, true), PointerInputChange(2, a, true, false))
        yield()
        assertEquals(1L, tracker.pointerId)
        assertEquals(b, tracker.position)
        scope.feed(PointerInputChange(1, b, false, true), PointerInputChange(2, c, true, true))
        yield()
        assertEquals(2L, tracker.pointerId)
        scope.feed(PointerInputChange(2, a, false, true))
        assertEquals(Unit, run.await())
        assertEquals(-1L, tracker.pointerId)
        // Pointer 2 was released at a, yet the position stays c, the last place seen while it was
        // pressed.
        assertEquals(c, tracker.position)
    }

    @Test fun aTapConsumesItsDownAndItsUpButNotACancel() = runBlocking<Unit> {
        val downs = ArrayList<Any?>()
        val tap = PageLoadCoroutine({ it: Any? -> downs += it }, none, 1)
        val down = PointerInputChange(1, a, true, false)
        val up = PointerInputChange(1, a, false, true)
        scope.feed(down)
        scope.feed(up)
        assertEquals(Unit, tap.call(scope))
        assertEquals(listOf(Offset(a)), downs)
        assertTrue(down.isConsumed && up.isConsumed)
        // This move is consumed before it is fed, and that is what keeps the later up from being
        // consumed.
        val moved = PointerInputChange(1, b, true, true).apply { consume() }
        val late = PointerInputChange(1, b, false, true)
        scope.feed(PointerInputChange(1, a, true, false))
        scope.feed(moved)
        scope.feed(late)
        assertEquals(Unit, tap.call(scope))
        assertFalse(late.isConsumed)
    }
}
