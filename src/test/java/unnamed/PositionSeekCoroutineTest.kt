/*
 * Checks PositionSeekCoroutine against a scroll node whose position stops at 100, and against an
 * animated offset. Depending on how it is built, it scrolls by a delta and returns the part
 * consumed, or runs a block scroll once the one already in progress ends. It can also animate or
 * jump to an offset, or animate an offset value. The moves helper samples the watched value every
 * 4 ms to tell an animation from a jump.
 */
package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PositionSeekCoroutineTest {
    private val logic = ScrollingLogic(true, 100f)
    private val node = ScrollNode(logic)

    /** Runs the coroutine and tells whether the watched value passed between its start and end. */
    private suspend fun moves(read: () -> Any?, coroutine: PositionSeekCoroutine, argument: Any?): Boolean = coroutineScope {
        val start = read()
        val seen = ArrayList<Any?>()
        val watcher = launch { while (true) { seen += read(); delay(4) } }
        coroutine.call(argument)
        watcher.cancel()
        // A sample counts only if it differs from both the start and the end value, so a jump
        // straight to the target gives false.
        seen.any { it != start && it != read() }
    }

    @Test fun scrollsByAnOffsetAndReturnsWhatWasConsumed() = runBlocking<Unit> {
        assertEquals(Offset.of(0f, 30f), PositionSeekCoroutine(node, none).call(Offset.of(0f, 30f)))
        // From 30 only 70 more fits below 100, and the x part is dropped, so (5, 90) consumes (0,
        // 70).
        assertEquals(Offset.of(0f, 70f), PositionSeekCoroutine(node, none).call(Offset.of(5f, 90f)))
        assertEquals(100f, logic.position)
    }

    @Test fun scrollsWithABlockUnderUserInputAfterTheRunningScroll() = runBlocking<Unit> {
        val order = ArrayList<Any?>()
        // A Default-priority scroll holds the logic for 20 ms and then records the position it
        // sees.
        launch { logic.scroll(MutationPriority.Default) { delay(20); order += logic.position } }
        delay(5)
        PositionSeekCoroutine(node, Offset.pack(0f, 40f), none, 1).call(this)
        order += logic.position
        // The running block still saw 0, so the 40 was applied only after it ended; the priority
        // is cleared afterwards.
        assertEquals(listOf(0f, 40f), order)
        assertEquals(null, logic.priority)
    }

    @Test fun scrollsToAnOffsetAnimatedOrAtOnce() = runBlocking<Unit> {
        assertTrue(moves({ logic.position }, PositionSeekCoroutine(node, Offset.pack(0f, 60f), none, 2), this))
        assertEquals(60f, logic.position)
        // The variant built with 3 reaches 20 without any sample in between.
        assertFalse(moves({ logic.position }, PositionSeekCoroutine(node, Offset.pack(0f, 20f), none, 3), this))
        assertEquals(20f, logic.position)
    }

    @Test fun animatesAnOffsetToTheTarget() = runBlocking<Unit> {
        // The converter maps an Offset to a two-value vector and back, so each axis can be
        // animated.
        val offset = AnimatedValue(Offset.of(0f, 0f), TwoWayConverter(
            { val offset = it as Offset; AnimationVector(floatArrayOf(offset.x, offset.y)) }, { val v = (it as AnimationVector).values; Offset.of(v[0], v[1]) }))
        assertTrue(moves({ offset.current.value }, PositionSeekCoroutine(offset, Offset.pack(30f, -10f), none, 4), this))
        assertEquals(Offset.of(30f, -10f), offset.current.value)
    }
}
