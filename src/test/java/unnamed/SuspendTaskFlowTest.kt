/*
 * Checks SuspendTask jobs built over coroutines, flows and state, each reached through its own
 * trailing constructor number. One keeps a listener registered until its channel is cancelled, and
 * another holds a flag false for a time when a set is not empty. Others collect a shared flow or a
 * state flow into a sink, or await a value while a background job runs. The remaining ones run a
 * block on the caller's scope, send a converted request to a sink, and emit a pending value.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.CoroutineContext

/** SuspendTask's coroutine, flow and snapshot jobs. */
@RunWith(RobolectricTestRunner::class)
class SuspendTaskFlowTest {
    /**
     * Keeps every emitted value in order, so a test can check what a job emitted.
     */
    private class Recorder : FlowCollector<Any?> {
        val values = ArrayList<Any?>()
        override suspend fun emit(value: Any?) { values.add(value) }
    }

    @Test
    fun listenerEntryIsKeptUntilCancelled() = runBlocking {
        val source = ListenerSource(ListenerRegistry())
        // The task runs inside the producer, so cancelling the channel cancels the task.
        val channel = produce<Any?> { SuspendTask(null, source, none, 2).call(this) }
        until { source.registry.activeEntry.get() != null }
        assertEquals(1, source.registry.state.listeners)
        channel.cancel()
        // Cancellation unregisters the listener and clears the active entry.
        until { source.registry.activeEntry.get() == null }
        assertEquals(0, source.registry.state.listeners)
    }

    @Test
    fun flagTurnsTrueAfterASecondWhenTheSetIsNotEmpty() = runBlocking {
        val flag = States.mutableStateOf(true)
        val job = launch { SuspendTask(setOf("x"), flag, none, 4).call(this) }
        until { flag.value == false }
        // 800 ms after turning false, the flag is still false; it becomes true only when the job
        // ends.
        delay(800)
        assertEquals(false, flag.value)
        job.join()
        assertEquals(true, flag.value)
        val empty = States.mutableStateOf(true)
        // An empty set turns the flag false and the call returns at once.
        assertSame(Unit, SuspendTask(emptySet<Any>(), empty, none, 4).call(this))
        assertEquals(false, empty.value)
    }

    @Test
    fun eventSourceIsCollectedIntoTheSink() = runBlocking {
        val source = MutableSharedFlow<Any?>()
        val sink = Recorder()
        val job = launch { SuspendTask(source, sink, none, 10).call(this) }
        // Waits for the task to subscribe, because a shared flow with no replay drops values that
        // no one collects.
        until { source.subscriptionCount.value == 1 }
        source.emit("a")
        source.emit("b")
        assertEquals(listOf("a", "b"), sink.values)
        job.cancelAndJoin()
    }

    @Test
    fun stateFlowIsCollectedIntoTheReceiverForEver() = runBlocking {
        val flow = MutableStateFlow<Any?>(1)
        val receiver = States.mutableStateOf(null)
        val job = launch { SuspendTask(flow, receiver, none, 13).call(this) }
        until { receiver.value == 1 }
        flow.value = 2
        until { receiver.value == 2 }
        // The collection never ends on its own, only through cancellation.
        assertTrue(job.isActive)
        job.cancelAndJoin()
    }

    /**
     * A scope whose coroutines are never dispatched, so a cancelled background job stays its child.
     */
    private fun heldScope() = CoroutineScope(Job() + object : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) {}
    })

    @Test
    fun awaitedValueCancelsTheBackgroundJob() = runBlocking {
        val scope = heldScope()
        val value = CompletableDeferred<Any?>()
        val result = async { SuspendTask(null, value, none, 15).call(scope) }
        // The task launches its background job on the scope passed in, where it shows up as that
        // scope job's only child.
        until { scope.coroutineContext.job.children.any() }
        val background = scope.coroutineContext.job.children.single()
        assertTrue(background.isActive)
        value.complete("done")
        assertEquals("done", result.await())
        // Once the awaited value arrives, the task returns it and cancels the background job.
        assertTrue(background.isCancelled)
    }

    @Test
    fun failedAwaitCancelsTheBackgroundJob() {
        // Covers a value that has already failed and one that fails 50 ms later; both rethrow and
        // cancel the background job.
        for (failsAtOnce in listOf(true, false)) {
            val scope = heldScope()
            val value = CompletableDeferred<Any?>()
            if (failsAtOnce) value.completeExceptionally(IllegalStateException("no value"))
            assertThrows(IllegalStateException::class.java) {
                runBlocking {
                    // In the already-failed case this second completeExceptionally has no effect.
                    launch { delay(50); value.completeExceptionally(IllegalStateException("no value")) }
                    SuspendTask(null, value, none, 15).call(scope)
                }
            }
            assertTrue(scope.coroutineContext.job.children.single().isCancelled)
        }
    }

    @Test
    fun blockRunsOnTheScope() = runBlocking {
        var receiver: Any? = null
        // The block records the scope it was given and suspends through Coroutines.delay with the
        // raw continuation.
        val block: SuspendFunction = { scope, c -> receiver = scope; Coroutines.delay(10, c as Continuation) }
        coroutineScope { assertSame(Unit, SuspendTask(null, block, none, 17).call(this)); assertSame(this, receiver) }
    }

    @Test
    fun convertedRequestGoesToTheSink() = runBlocking {
        val sink = ResultSinkImpl()
        // The request's converter turns ab into AB before the sink accepts it.
        SuspendTask(sink, SourceRequest("ab") { (it as String).uppercase() }, none, 20).call(this)
        assertEquals(listOf("AB"), sink.accepted)
    }

    @Test
    fun pendingValueIsEmitted() = runBlocking {
        val collector = Recorder()
        // Here the call's argument is the pending value; it goes to the collector and the call
        // returns Unit.
        assertSame(Unit, SuspendTask(null, collector, none, 23).call("pending"))
        assertEquals(listOf("pending"), collector.values)
    }
}
