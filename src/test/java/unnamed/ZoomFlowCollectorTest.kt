/*
 * Checks two ZoomFlowCollector calls. The first animates an AnimatedValue from 0 to 10 over a 100
 * ms tween, sampled every 4 ms to catch an in-between value. The second feeds frame times to a
 * receiver under a MotionScale of 2.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZoomFlowCollectorTest {
    @Test fun animatesTheFloatToTheTargetFrameByFrame() = runBlocking<Unit> {
        val value = AnimatedValue(0f, TwoWayConverter.FLOAT)
        val seen = ArrayList<Float>()
        val watcher = launch { while (true) { seen += value.current.value as Float; delay(4) } }
        assertEquals(Unit, ZoomFlowCollector(AnimationHolder(value), 10f, TweenSpec(100), none).call(this))
        watcher.cancel()
        assertEquals(10f, value.current.value)
        assertTrue(seen.any { it > 0f && it < 10f })
    }

    @Test fun sendsFramesAtTheScaleReadOnceWhileTheScopeIsActive() = runBlocking<Unit> {
        val frames = ArrayList<Pair<Long, Float>>()
        lateinit var job: Job
        job = launch(MotionScale(2f)) {
            // The receiver cancels the job on its third frame; all three scales must be 2 and the
            // frame times strictly increasing.
            ZoomFlowCollector(ScaledFrameReceiver { time, scale -> frames += time to scale; if (frames.size == 3) job.cancel() }, none).call(this)
        }
        job.join()
        assertTrue(job.isCancelled)
        assertEquals(listOf(2f, 2f, 2f), frames.map { it.second })
        assertTrue(frames[0].first < frames[1].first && frames[1].first < frames[2].first)
    }
}
