/*
 * Checks how AnimationScaleRunner moves an elevation to a target: a watcher coroutine samples the
 * value every 4 ms while the run lasts, and the run counts as animated if any sample differed from
 * both the start and the target.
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
class AnimationScaleRunnerTest {
    /**
     * The second test expects runs starting at 8, 4 or 6 to animate back to zero, and a run
     * starting at 3 to snap.
     */
    private val levels = ElevationLevels(8f, 4f, 6f)

    /** Whether the elevation passed through values between from and to on its way. */
    private fun moves(from: Float, to: Float, animate: Boolean, interaction: InputEvent?): Boolean = runBlocking {
        val value = AnimatedValue(DpValue(from), TwoWayConverter(
            { AnimationVector(floatArrayOf((it as DpValue).value)) }, { DpValue((it as AnimationVector).values[0]) }))
        val seen = ArrayList<Float>()
        coroutineScope {
            val watcher = launch { while (true) { seen += (value.current.value as DpValue).value; delay(4) } }
            assertEquals(Unit, AnimationScaleRunner(value, to, animate, levels, interaction, none).call(this))
            // The watcher loops forever, so it is cancelled here or coroutineScope could never
            // return.
            watcher.cancel()
        }
        // Animated or not, the run must end exactly on the target.
        assertEquals(DpValue(to), value.current.value)
        seen.any { it != from && it != to }
    }

    @Test fun snapsWhenNotAnimatedAndAnimatesTowardsAnInteraction() {
        assertFalse(moves(0f, 8f, false, PressEvent(0L)))
        for (interaction in listOf(PressEvent(0L), DragInput(), HoverEvent(), FocusEvent())) {
            assertTrue(moves(0f, 8f, true, interaction))
        }
    }

    @Test fun animatesBackFromTheLevelOfTheLastInteractionOnly() {
        assertTrue(moves(8f, 0f, true, null))
        assertTrue(moves(4f, 0f, true, null))
        assertTrue(moves(6f, 0f, true, null))
        assertFalse(moves(3f, 0f, true, null))
        assertFalse(moves(5f, 5f, true, null))
    }
}
