/*
 * Checks that PendingValueCollector sends the reading held in a state cell to the sink, as an
 * Element or, when its flag is true, as an ExtendedElement, and then empties the cell. A failing
 * emit leaves the reading in place.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PendingValueCollectorTest {
    private val reading = object : Reading {}
    private val sent = mutableListOf<Message>()
    private val sink = FlowCollector<Message> { sent += it }

    @Test fun emitsThePendingReadingAsAnElementOrExtendedElementThenClearsIt() = runBlocking<Unit> {
        val cell = States.mutableStateOf(reading)
        PendingValueCollector(cell, false, sink)()
        assertNull(cell.value)
        // The cell is now null, so this call sends nothing; only two messages arrive over the
        // three calls.
        PendingValueCollector(cell, false, sink)()
        cell.value = reading
        PendingValueCollector(cell, true, sink)()
        assertEquals(listOf(Element::class, ExtendedElement::class), sent.map { it::class })
        assertTrue(sent.all { it.reading === reading })
    }

    @Test fun aThrowingEmitKeepsTheReading() = runBlocking<Unit> {
        val cell = States.mutableStateOf(reading)
        val failure = runCatching { PendingValueCollector(cell, false, FlowCollector { error("emit failed") })() }.exceptionOrNull()
        assertEquals("emit failed", failure?.message)
        // The cell is emptied only after a successful emit.
        assertSame(reading, cell.value)
    }
}
