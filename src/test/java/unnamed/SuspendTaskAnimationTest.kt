/*
 * Checks two SuspendTask animation jobs by sampling every 10 ms while they run. The first tweens
 * an animated value from 100 to 0 with TweenSpec(200). The second animates a swipe offset from 120
 * back to 0 while the state is still visible; after that, visibility turns false and the runnable
 * runs.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** SuspendTask's animation jobs. */
@RunWith(RobolectricTestRunner::class)
class SuspendTaskAnimationTest {
    @Test
    fun animatorMovesToZeroFrameByFrame() = runBlocking {
        val animator = AnimatedValue(100f, TwoWayConverter.FLOAT)
        val seen = ArrayList<Float>()
        val job = launch { SuspendTask(AnimationHolder(animator), TweenSpec(200), none, 22).call(this) }
        while (job.isActive) {
            seen.add(animator.current.value as Float)
            delay(10)
        }
        assertEquals(0f, animator.current.value as Float, 0f)
        // An in-between sample shows the value was animated, not set in one step.
        assertTrue(seen.any { it > 0f && it < 100f })
    }

    @Test
    fun swipedOffsetReturnsThenHides() = runBlocking {
        val visible = ObservableState(true)
        val state = SwipeState(SwipeAnimator(120f), SwipeController(visible))
        var ran = false
        val job = launch { SuspendTask(state, Runnable { ran = true }, none, 7).call(this) }
        var midway = false
        while (job.isActive) {
            val offset = state.animator.offset
            // Each sample taken mid-animation records whether the state is still visible and the
            // runnable has not yet run; the last such sample decides.
            if (offset > 0f && offset < 120f) midway = visible.value == true && !ran
            delay(10)
        }
        assertTrue(midway)
        job.join()
        assertEquals(0f, state.animator.offset, 0f)
        assertEquals(false, visible.value)
        assertTrue(ran)
    }
}
