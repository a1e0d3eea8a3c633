/*
 * Checks that ListenerDispatcher.dispatch runs its handlers one after another as a suspending
 * call. Only the handlers present when dispatch starts are run, and each one that suspends is
 * resumed before the next begins. A handler that fails after suspending ends the dispatch with its
 * exception.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class ListenerDispatcherTest {
    private class Event : SinkEvent

    private val dispatcher = ListenerDispatcher()
    private val seen = mutableListOf<Any?>()

    /** A handler that emits its event to a sink that runs the block first. */
    private fun handler(event: SinkEvent, block: suspend () -> Unit = {}) =
        CoroutineBody(FlowCollector<Any?> { block(); seen += it }, event, null, null, 0)

    /**
     * Hands dispatch the caller's continuation, so it may return a result at once or suspend and
     * resume later.
     */
    private suspend fun dispatch(): Any? =
        suspendCoroutineUninterceptedOrReturn { dispatcher.dispatch(Bounds(1f, 2f, 3f, 4f), it) }

    @Test fun runsEachHandlerPresentAtTheStartInTurn() = runBlocking<Unit> {
        val events = listOf(Event(), Event())
        // The first handler adds a third one and then yields; only the two original events are
        // seen, in order.
        dispatcher.handlers.add(handler(events[0]) { dispatcher.handlers.add(handler(Event())); yield() })
        dispatcher.handlers.add(handler(events[1]))
        assertEquals(Unit, dispatch())
        assertEquals(events, seen)
    }

    @Test fun aHandlerFailingAfterItSuspendedEndsTheDispatch() = runBlocking<Unit> {
        dispatcher.handlers.add(handler(Event()) { yield(); error("handler failed") })
        dispatcher.handlers.add(handler(Event()))
        assertEquals("handler failed", runCatching { dispatch() }.exceptionOrNull()?.message)
        // Nothing was recorded: the first handler failed before its sink added the event, and the
        // second never ran.
        assertEquals(emptyList<Any?>(), seen)
    }
}
