/*
 * Checks TransitionState built from TransitionAnimation tweens. seek moves by play time in
 * nanoseconds, and with its flag set it jumps to the end. duration takes the longest animation or
 * child. animateTo inside a Composition retargets the transition, and advancing the main looper in
 * 16 ms steps plays it.
 */
package unnamed

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TransitionStateTest {
    /**
     * A tween of ms milliseconds from 0 toward target.
     */
    private fun animation(ms: Int, target: Float) = TransitionAnimation(0f, TwoWayConverter.FLOAT, TweenSpec(ms)).apply { updateTarget(target) }

    /**
     * The holder starts at initial and currentState is then set to target, so each transition is
     * built already aiming at a new state.
     */
    private fun transition(initial: Any, target: Any, vararg animations: TransitionAnimation) = TransitionState(TransitionStateHolder(initial)).apply {
        this.animations.addAll(animations)
        currentState.value = target
    }

    @Test fun seeksByTimeThenForwardToTheEndAndFinishesWithItsChildren() {
        val own = animation(100, 10f)
        val nested = animation(200, 4f)
        val child = transition(0, 1, nested)
        val transition = transition("a", "b", own).apply { childTransitions.add(child) }
        // 50 ms is half of the 100 ms tween, giving 5 of 10, and a quarter of the child's 200 ms
        // tween, giving 1 of 4; the current state stays "a".
        transition.seek(50_000_000L, false)
        assertEquals(5f, own.value.value as Float, 0.01f)
        assertEquals(1f, nested.value.value as Float, 0.01f)
        assertEquals(false, own.isFinished.value)
        assertEquals(true, transition.transitionState.isRunning.value)
        assertEquals(50_000_000L, transition.playTime.long)
        assertEquals("a", transition.getCurrentState())
        // With the flag true, both values reach their targets and both transitions adopt their
        // target states. Running stops, and playTime resets to Long.MIN_VALUE.
        transition.seek(60_000_000L, true)
        assertEquals(listOf(10f, 4f), listOf(own.value.value, nested.value.value))
        assertEquals(listOf("b", 1), listOf(transition.getCurrentState(), child.getCurrentState()))
        assertEquals(false, transition.transitionState.isRunning.value)
        assertEquals(Long.MIN_VALUE, transition.playTime.long)
    }

    @Test fun durationIsTheLongestOfItsAnimationsAndChildren() {
        val transition = transition("a", "a", animation(300, 1f), animation(200, 2f))
        transition.childTransitions.add(transition(0, 0, animation(500, 3f)))
        // The child's 500 ms beats the own tweens of 300 and 200 ms, given in nanoseconds.
        assertEquals(500_000_000L, transition.duration)
        assertEquals("Transition animation values: current value: 0.0, target: 1.0, current value: 0.0, target: 2.0, ", transition.toString())
    }

    @Test fun animateToAimsAtTheTargetAndItsEffectPlaysTheTransition() {
        val own = animation(100, 0f)
        val transition = transition("a", "a", own)
        val target = States.mutableStateOf("a")
        val composition = Composition { composer, _ -> transition.animateTo(target.value, composer as Composer, 0) }
        composition.recompose()
        assertEquals(false, transition.isAnimating.value)
        target.value = "b"
        // Once the target moves from a to b and then to c, the segment runs from b to c while
        // getCurrentState still reports b.
        composition.recompose()
        target.value = "c"
        composition.recompose()
        assertEquals(TransitionSegment("b", "c"), transition.targetState.value)
        assertEquals(listOf("b", "c"), listOf(transition.getCurrentState(), transition.currentState.value))
        assertEquals(true, transition.isAnimating.value)
        assertEquals(-2f, own.resetValue.float)
        own.updateTarget(10f)
        val seen = ArrayList<Any?>()
        val deadline = System.currentTimeMillis() + 3000
        while (transition.getCurrentState() != "c" && System.currentTimeMillis() < deadline) {
            Thread.sleep(16)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            seen += own.value.value
        }
        assertEquals("c", transition.getCurrentState())
        assertEquals(10f, own.value.value)
        assertTrue(seen.any { it != 0f && it != 10f })
        composition.dispose()
    }
}
