/*
 * Checks the order and arguments with which DelayedRetryStep calls the clock and the step, and the
 * Tick it returns, by recording each call in one list.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DelayedRetryStepTest {
    @Test fun addsTheClocksPreAndPostCorrectionsAndTheStepToTheInput() = runBlocking {
        val calls = ArrayList<Any>()
        val clock = object : Observer.Clock {
            override fun preStep(available: Tick) = Tick(1f, 0f).also { calls += available }

            override fun postStep(consumed: Tick, available: Tick) = Tick(3f, 1f).also { calls.add(listOf(consumed, available)) }
        }
        val observer = Observer(false, clock) { calls += it; Tick(2f, 0f) }
        assertEquals(Tick(15f, 1f), DelayedRetryStep(observer)(Tick(10f, 0f)))
        // The step sees the input plus the pre correction (11, 0), and postStep sees (13, 0)
        // together with the step's own result (2, 0).
        assertEquals(listOf(Tick(10f, 0f), Tick(11f, 0f), listOf(Tick(13f, 0f), Tick(2f, 0f))), calls)
    }
}
