/*
 * Checks two entry points of TextClassifyCoroutine. One classifies a string through a processor
 * and returns Unit. The other animates a horizontal scroll request of 40 that ends at 30 and
 * reports 30 through the FloatRef.
 */
package unnamed

import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class TextClassifyCoroutineTest {
    @Test fun theProcessorClassifiesTheTextWithTheClassifier() = runBlocking<Unit> {
        val processor = TextClassificationProcessor()
        // Packs 0 into the high 32 bits and 4 into the low 32 bits.
        assertEquals(Unit, TextClassifyCoroutine((0L shl 32) or 4L, none, processor, "call 555 0100").call(TextClassifier.NO_OP))
        assertNotNull(processor.classification)
    }

    @Test fun animatesAScrollFromZeroReportingEachFrame() = runBlocking<Unit> {
        val logic = ScrollingLogic(false, 30f)
        val scrolled = Ref.FloatRef()
        val seen = ArrayList<Float>()
        // Samples the position every 4 ms; an in-between value shows the scroll moved over several
        // frames.
        val watcher = launch { while (true) { seen += logic.position; delay(4) } }
        assertEquals(Unit, TextClassifyCoroutine(logic, Offset.pack(40f, 0f), scrolled, none).call(OffsetScrollScope(logic)))
        watcher.cancel()
        assertEquals(30f, logic.position)
        assertEquals(30f, scrolled.element)
        assertTrue(seen.any { it > 0f && it < 30f })
    }
}
