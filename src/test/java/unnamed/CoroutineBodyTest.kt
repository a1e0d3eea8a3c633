/*
 * Exercises CoroutineBody: an integer kind given last to the constructor selects which suspending
 * task call runs, and each test builds one kind and calls it with a scope or receiver. The kinds
 * tested emit to a flow collector and close a callback, produce on a channel, apply snapshot
 * writes, run scoped, target and gesture tasks, hand state changes to a target, and run mutations
 * under a priority with a flag. Others scroll nested scopes, or bring bounds into view through a
 * request queue that cancels requests which do not overlap. Results are checked by return value,
 * recorded side effects and the exact objects seen.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.Closeable

/**
 * Tests write block bodies as ordinary one-argument suspend lambdas through this, and each
 * receives the kind's receiver as its argument.
 */
@Suppress("UNCHECKED_CAST")
private fun body(block: suspend (Any?) -> Unit) = block as SuspendFunction

@RunWith(RobolectricTestRunner::class)
class CoroutineBodyTest {
    /**
     * Empty markers used only for identity, so assertions compare the exact objects emitted.
     */
    private class Event : SinkEvent
    private class Signal : SinkSignal

    /**
     * Records whether close was called, so tests can tell if the body closed its callback.
     */
    private class Callback : Closeable {
        var closed = false

        override fun close() {
            closed = true
        }
    }

    /**
     * Builds a kind 2 body asking the node to bring the given bounds into view; the tests pass
     * null for the case with no bounds.
     */
    private fun bring(node: BringIntoViewNode, bounds: Bounds?) = CoroutineBody(node, LayoutCoords(bounds), null, null, 2)

    @Test fun kinds0And6EmitToTheSinkThenCloseTheCallback() = runBlocking<Unit> {
        val seen = mutableListOf<Any?>()
        // The sink yields before recording, so each emit really suspends and the body must resume
        // before it reaches its close step.
        val sink = FlowCollector<Any?> { yield(); seen += it }
        val event = Event()
        val signal = Signal()
        val callbacks = listOf(Callback(), Callback())
        // Kind 0 emits the event and kind 6 the signal; both return Unit, and the sink sees them
        // in call order.
        assertEquals(Unit, CoroutineBody(sink, event, callbacks[0], null, 0).call(this))
        assertEquals(Unit, CoroutineBody(sink, signal, callbacks[1], null, 6).call(this))
        assertEquals(listOf(event, signal), seen)
        assertTrue(callbacks.all { it.closed })
    }

    @Test fun kind0LeavesTheCallbackOpenWhenEmitFails() = runBlocking<Unit> {
        val callback = Callback()
        // The failure comes after a suspension, so it reaches the body on resume, before the close
        // step.
        val sink = FlowCollector<Any?> { yield(); error("emit failed") }
        val failure = runCatching { CoroutineBody(sink, Event(), callback, null, 0).call(this) }.exceptionOrNull()
        assertEquals("emit failed", failure?.message)
        assertFalse(callback.closed)
    }

    @Test fun kind3ProducesOnTheAdjustedChannelInTheCombinedContext() {
        val threads = mutableListOf<Thread>()
        // The block records the thread of each collection so the two runs below can be compared.
        val source = ChannelFlowSource(EmptyCoroutineContext, -3, BufferOverflow.SUSPEND) {
            threads += Thread.currentThread()
            send(1)
            send(2)
        }
        // Collected inside runBlocking, so the producer runs on this test thread, which the first
        // recorded thread must match.
        assertEquals(listOf(1, 2), runBlocking { source.toList() })
        val done = CompletableFuture<Result<List<Any?>>>()
        // Started with an empty context that has no dispatcher, so the producer runs on
        // Dispatchers.Default, whose worker thread names start with DefaultDispatcher; the future
        // waits at most five seconds for the list.
        suspend { source.toList() }.startCoroutine(kotlin.coroutines.Continuation(EmptyCoroutineContext) { done.complete(it) })
        assertEquals(listOf(1, 2), done.get(5, TimeUnit.SECONDS).getOrThrow())
        assertSame(Thread.currentThread(), threads[0])
        assertTrue(threads[1].name.startsWith("DefaultDispatcher"))
    }

    @Test fun kind7AppliesEachRecordedWriteInTheStartedLoop() = runBlocking<Unit> {
        val applied = mutableListOf<Set<Any>>()
        // Every applied set of changed objects is recorded; the returned function removes the
        // observer again.
        val unregister = SnapshotState.registerApplyObserver { applied += it }
        val state = States.mutableStateOf(1)
        // No apply is called here: the test waits until an apply observer sees this write, then
        // checks that the pending flag is clear and the global modified set is back to null.
        state.value = 2
        until { applied.isNotEmpty() }
        unregister()
        assertFalse(SnapshotScheduler.pending.get())
        assertNull(SnapshotState.globalSnapshot.modified)
        assertEquals(listOf(setOf<Any>(state)), applied)
    }

    @Test fun kind7CancelsTheChannelWithTheConsumersFailure() = runBlocking<Unit> {
        val boom = IllegalStateException("apply failed")
        // Every apply now fails with this exact exception instance.
        val unregister = SnapshotState.registerApplyObserver { throw boom }
        try {
            val channel = Channel<Any?>(1)
            // Seeds a modified set so there is something to apply when the body takes the Unit
            // already in the channel; capacity 1 lets the send below finish without suspending.
            SnapshotState.globalSnapshot.modified = hashSetOf("b")
            channel.send(Unit)
            // The body rethrows the observer's exception itself, not a wrapper.
            assertSame(boom, runCatching { CoroutineBody(channel, null).call(this) }.exceptionOrNull())
            // After the failure the channel is cancelled with boom as cause, so trySend reports a
            // CancellationException (the JVM class behind the coroutine one) whose cause is boom.
            val cause = runCatching { channel.trySend(Unit).getOrThrow() }.exceptionOrNull()
            assertTrue(cause is CancellationException)
            assertSame(boom, cause!!.cause)
        } finally {
            // Removed in finally so the throwing observer cannot break other tests' applies.
            unregister()
        }
    }

    @Test fun kind8RunsTheScopedTask() = runBlocking<Unit> {
        val input = object : TaskInput {}
        var ran: Pair<Any?, Any?>? = null
        // The task starts its inner lambda with the given continuation; the delay makes it really
        // suspend, so the body must wait for the resumed result.
        val task = ScopeTask { scope, given, c -> suspend { delay(1); ran = scope to given }.startCoroutineUninterceptedOrReturn(c) }
        assertEquals(Unit, CoroutineBody(task, input, null, 8).call(this))
        assertEquals(this to input, ran)
    }

    @Test fun kind11HandsEachValueOfTheWatchedStateToTheTarget() = runBlocking<Unit> {
        val cell = States.mutableStateOf(1)
        val seen = mutableListOf<Pair<Any?, Any?>>()
        var scope: Any? = null
        // Launched so the watch can be cancelled, with its scope captured to check what the target
        // receives as its second argument.
        val watch = launch {
            scope = this
            CoroutineBody(cell, ChangeTarget { value, given -> seen += value to given }, null, 11).call(this)
        }
        // Waits for the first value to arrive before changing the state, so both values are
        // delivered separately.
        withTimeout(1000) { while (seen.isEmpty()) yield() }
        cell.setValue(2)
        withTimeout(1000) { while (seen.size < 2) yield() }
        watch.cancel()
        assertEquals(listOf(1 to scope, 2 to scope), seen)
    }

    @Test fun kind12RunsTheBlockInATargetScope() = runBlocking<Unit> {
        val target = MutableSharedFlow<Any?>(replay = 1)
        // The block emits the Job of its TargetScope; replay 1 keeps it for the check below, and
        // the assertion requires it to be the caller's own Job.
        val block = body { (it as TargetScope).target!!.emit(it.coroutineContext[Job]) }
        assertEquals(Unit, CoroutineBody(block, target, null, 12).call(this))
        assertSame(coroutineContext[Job], target.replayCache.single())
    }

    @Test fun kind13RunsTheGestureListenerWithInputAndPosition() = runBlocking<Unit> {
        val input = object : GestureInput {}
        var got: Pair<Any?, Long>? = null
        // The listener's receiver is the gesture input and its argument is the position, so the
        // pair recorded here should be the input and 42.
        val task = GestureTask(null, { position -> yield(); got = this to position }, null, null)
        assertEquals(Unit, CoroutineBody(task, input, PointerEvent(42L), null, 13).call(this))
        assertEquals(input to 42L, got)
    }

    @Test fun kinds4And5MutateWithTheFlagSetOnlyWhileTheBlockRuns() = runBlocking<Unit> {
        val flag = States.mutableStateOf(false)
        val scrolled = mutableListOf<Float>()
        val holder = ViewModelHolder(ScrollReceiver { scrolled += it; it }, flag)
        var during: Any? = null
        // Reads the flag after a yield, so the value recorded is the one held while the block is
        // running.
        val block = body { yield(); during = flag.getValue(); (it as ScrollReceiver).scrollBy(5f) }
        assertEquals(Unit, CoroutineBody(holder, MutationPriority.UserInput, block, null, 5).call(this))
        assertEquals(true, during)
        assertEquals(false, flag.getValue())
        assertEquals(listOf(5f), scrolled)
        // The flag must be reset even when the block fails after suspending.
        val failing = body { yield(); error("scroll failed") }
        val failure = runCatching { CoroutineBody(holder, MutationPriority.UserInput, failing, null, 5).call(this) }.exceptionOrNull()
        assertEquals("scroll failed", failure?.message)
        assertEquals(false, flag.getValue())
    }

    @Test fun kind5InterruptsAMutationOfLowerPriority() = runBlocking<Unit> {
        val flag = States.mutableStateOf(false)
        val holder = ViewModelHolder(ScrollReceiver { it }, flag)
        // Holds a Default-priority mutation open forever, and runCatching keeps its outcome for
        // the check below.
        val first = async { runCatching { CoroutineBody(holder, MutationPriority.Default, body { awaitCancellation() }, null, 5).call(this) } }
        // Lets the first mutation start and set the flag before the higher-priority one arrives.
        yield()
        assertEquals(true, flag.getValue())
        var ran = false
        // A UserInput mutation cancels the Default one still running, then runs its own block and
        // clears the flag at the end.
        CoroutineBody(holder, MutationPriority.UserInput, body { ran = true }, null, 5).call(this)
        assertTrue(first.await().exceptionOrNull() is CancellationException)
        assertTrue(ran)
        assertEquals(false, flag.getValue())
    }

    @Test fun kind9ScrollsTheNestedScopeByEachEvent() = runBlocking<Unit> {
        val deltas = mutableListOf<Float>()
        // Kind 9 is called with the nested scope as receiver and scrolls it by each flow value in
        // order.
        CoroutineBody(EventFlow(flowOf(1f, 2f)), ScrollSession(), null, 9).call(NestedScope { deltas += it; it })
        assertEquals(listOf(1f, 2f), deltas)
    }

    @Test fun kind10SetsTheReceiverThenRunsTheBlockOnTheNestedScope() = runBlocking<Unit> {
        val session = ScrollSession()
        val deltas = mutableListOf<Float>()
        val receiver = ScrollReceiver { deltas += it; it }
        // Kind 10 stores the receiver it is called with in the session, then runs the block on a
        // nested scope whose scrollBy reaches that receiver.
        CoroutineBody(session, body { yield(); (it as NestedScope).scrollBy(3f) }, null, 10).call(receiver)
        assertSame(receiver, session.receiver)
        assertEquals(listOf(3f), deltas)
    }

    /**
     * The caller runs on its own single thread while the scroll node uses Dispatchers.Default, so
     * the thread check shows that call returns on the caller's thread.
     */
    @Test fun kind2ScrollsAHiddenRectangleIntoViewAndSkipsVisibleOrGoneOnes() = runBlocking<Unit>(newSingleThreadContext("caller")) {
        val scroll = ContentScrollNode(CoroutineScope(Dispatchers.Default), 100f)
        val node = BringIntoViewNode(scroll)
        // Bounds 150 to 180 lie beyond 100, so the node scrolls until the bottom lines up: 180
        // minus 100 gives an offset of 80.
        assertEquals(Unit, bring(node, Bounds(0f, 150f, 100f, 180f)).call(this))
        assertEquals("caller", Thread.currentThread().name)
        assertEquals(80f, scroll.offset)
        // At offset 80, bounds 90 to 120 already fall within 80 to 180, so nothing scrolls, and
        // null bounds leave the offset alone too; no request is left queued afterwards.
        assertEquals(Unit, bring(node, Bounds(0f, 90f, 100f, 120f)).call(this))
        assertEquals(Unit, bring(node, null).call(this))
        assertEquals(80f, scroll.offset)
        assertEquals(0, scroll.requestQueue.requests.size)
    }

    @Test fun kind2QueuesNestedRequestsBehindTheirContainerAndCancelsNonOverlappingOnes() = runBlocking<Unit> {
        val scroll = ContentScrollNode(this, 100f)
        val node = BringIntoViewNode(scroll)
        val inner = Bounds(10f, 160f, 90f, 170f)
        // The scroll node shares runBlocking's scope, so launched requests stay queued until this
        // coroutine yields.
        val outer = launch { bring(node, Bounds(0f, 150f, 100f, 190f)).call(this) }
        // Bounds inside the outer request are queued behind it as a second entry, keeping their
        // own bounds.
        val nested = launch { bring(node, inner).call(this) }
        yield()
        val requests = scroll.requestQueue.requests
        assertEquals(2, requests.size)
        assertEquals(inner, (requests.content[1] as BringRequest).boundsProvider.compute())
        // Bounds 300 to 320 overlap neither queued request, so both are cancelled and this one
        // scrolls to 320 minus 100, an offset of 220.
        val apart = launch { bring(node, Bounds(0f, 300f, 100f, 320f)).call(this) }
        joinAll(outer, nested, apart)
        assertTrue(outer.isCancelled && nested.isCancelled)
        assertFalse(apart.isCancelled)
        assertEquals(220f, scroll.offset)
    }

    @Test fun kind2CancelsEveryNewerRequestFromAPartlyOverlappedOne() = runBlocking<Unit> {
        val scroll = ContentScrollNode(this, 100f)
        val node = BringIntoViewNode(scroll)
        val outer = launch { bring(node, Bounds(0f, 150f, 100f, 190f)).call(this) }
        val nested = launch { bring(node, Bounds(10f, 160f, 90f, 170f)).call(this) }
        yield()
        // These bounds only partly overlap the outer request; both queued requests are cancelled
        // while this one goes ahead.
        val across = launch { bring(node, Bounds(0f, 155f, 100f, 200f)).call(this) }
        joinAll(outer, nested, across)
        assertTrue(outer.isCancelled && nested.isCancelled)
        assertFalse(across.isCancelled)
    }
}
