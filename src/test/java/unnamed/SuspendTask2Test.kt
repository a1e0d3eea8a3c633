/*
 * Exercises SuspendTask2, whose constructor arguments decide the job it runs. It can share a flow
 * into a target under a SharingStarted mode, or run a motion frame by frame. It can load a
 * classifier under a lock with a timeout, run an action under a lock, or replace a previous run
 * held in a slot. It can also loop over drag or input events. Each task is invoked through run, so
 * its result becomes the call's result and its errors reach the test.
 */
package unnamed

import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

@RunWith(RobolectricTestRunner::class)
class SuspendTask2Test {
    /**
     * Hands the task the current scope and the raw continuation; the task returns its result or
     * suspends.
     */
    private suspend fun run(task: SuspendTask2): Any? = coroutineScope { Suspending.run { task(this, it) } }

    private fun CoroutineScope.start(task: SuspendTask2) = launch { run(task) }

    private fun share(mode: SharingStarted, source: Flow<Any?>, target: MutableSharedFlow<Any?>) = SuspendTask2(mode, source, target, 0f, null)

    @Test
    fun sharesEagerly() = runBlocking {
        val target = MutableStateFlow<Any?>(0f)
        // Eager sharing runs the source to its end at once, and the task then returns Unit, with
        // the last value, 2f, left in the target.
        assertSame(Unit, run(share(SharingModes.eagerly, flowOf(1f, 2f), target)))
        assertEquals(2f, target.value)
    }

    @Test
    fun sharesLazilyAfterTheFirstSubscriber() = runBlocking {
        val target = MutableStateFlow<Any?>(0f)
        val sharing = start(share(SharingModes.lazily, flowOf(1f, 2f), target))
        // With no subscriber yet, lazy sharing has not started, so the target still holds 0f.
        delay(50)
        assertEquals(0f, target.value)
        val subscriber = launch { target.collect {} }
        sharing.join()
        assertEquals(2f, target.value)
        subscriber.cancel()
    }

    @Test
    fun sharesWhileSubscribedAndResetsToTheInitialValue() = runBlocking {
        val target = MutableStateFlow<Any?>(0f)
        var upstreamEnded = false
        val source = flow {
            emit(1f)
            try {
                awaitCancellation()
            } finally {
                upstreamEnded = true
            }
        }
        // WhileSubscribed(0, 0) stops the upstream as soon as the last subscriber leaves and
        // resets the target to its initial value straight away.
        val sharing = start(share(SharingStarted.WhileSubscribed(0, 0), source, target))
        delay(50)
        assertEquals(0f, target.value)
        val subscriber = launch { target.collect {} }
        until { target.value == 1f }
        subscriber.cancel()
        // The finally block in the source shows that the upstream was cancelled, not just paused.
        until { target.value == 0f && upstreamEnded }
        sharing.cancelAndJoin()
    }

    @Test
    fun motionRunsAFrameEachTimeAndWaitsAtScaleZero() = runBlocking {
        val motion = MotionState()
        // FrameClock(5) supplies the frames, and the value must grow from one frame to the next.
        val running = launch(FrameClock(5)) { run(SuspendTask2(motion, MotionSpec(1000), null)) }
        until { motion.value > 0f }
        val first = motion.value
        until { motion.value > first }
        running.cancelAndJoin()
        val scale = ObservableState(0f)
        val paused = MotionState()
        // The scale factor is read from observable state and starts at 0; under it the motion
        // reaches 1 and holds there.
        val waiting = launch(FrameClock(5) + object : MotionScale(0f) {
            override val scaleFactor get() = scale.value as Float
        }) { run(SuspendTask2(paused, MotionSpec(1000), null)) }
        until { paused.value == 1f }
        delay(30)
        assertEquals(1f, paused.value)
        scale.value = 1f
        // Advancing the global snapshot makes the new scale visible to the waiting task, which
        // then runs again, so the value leaves 1.
        SnapshotState.advanceGlobalSnapshot()
        until { paused.value < 1f }
        waiting.cancelAndJoin()
    }

    private fun classify(owner: ClassifierOwner) = SuspendTask2(owner, { classifier: Any?, _: Any? ->
        assertFalse(owner.lock.isLocked)
        classifier
    }, null, 3.toByte())

    @Test
    fun loadsAMissingOrDestroyedClassifierUnderTheLock() = runBlocking {
        var loads = 0
        lateinit var owner: ClassifierOwner
        owner = ClassifierOwner {
            // The loader itself runs while the lock is held.
            assertTrue(owner.lock.isLocked)
            loads++
            TextClassifier.NO_OP
        }
        assertSame(TextClassifier.NO_OP, run(classify(owner)))
        assertSame(TextClassifier.NO_OP, owner.classifier)
        // A cached classifier that is not destroyed is reused, so loads stays at 1.
        assertSame(TextClassifier.NO_OP, run(classify(owner)))
        assertEquals(1, loads)
        // A destroyed classifier counts as missing and is loaded again.
        owner.classifier = object : TextClassifier {
            override fun isDestroyed() = true
        }
        assertSame(TextClassifier.NO_OP, run(classify(owner)))
        assertEquals(2, loads)
        assertFalse(owner.lock.isLocked)
    }

    @Test
    fun aSlowClassifierLoadTimesOutAndReleasesTheLock() = runBlocking {
        val owner = ClassifierOwner {
            delay(1000)
            TextClassifier.NO_OP
        }
        // The load takes longer than the task is willing to wait, so it times out; the lock is
        // still released and nothing is cached.
        val failure = runCatching { run(classify(owner)) }.exceptionOrNull()
        assertTrue(failure is TimeoutCancellationException)
        assertFalse(owner.lock.isLocked)
        assertNull(owner.classifier)
    }

    @Test
    fun runsAnActionUnderTheLockAndReleasesItOnEveryPath() = runBlocking {
        val lock = AsyncLock()
        var ran = false
        val action: SuspendFunction = { scope, _ ->
            assertTrue(lock.isLocked && scope is CoroutineScope)
            ran = true
            Unit
        }
        // The action sees the lock held and a coroutine scope as its first argument, and its Unit
        // result becomes the task's result.
        assertSame(Unit, run(SuspendTask2(lock, action, null, 4.toByte())))
        assertTrue(ran && !lock.isLocked)
        val failing: SuspendFunction = { _, _ -> throw IllegalStateException("action") }
        // A throwing action still releases the lock, and its error reaches the caller.
        val failure = runCatching { run(SuspendTask2(lock, failing, null, 4.toByte())) }.exceptionOrNull()
        assertEquals("action", failure?.message)
        assertFalse(lock.isLocked)
    }

    @Test
    fun aNewRunCancelsAndJoinsThePreviousOne() = runBlocking {
        val slot = AtomicReference<Any?>()
        val firstEnded = Channel<Unit>(1)
        val first = launch {
            // The first run stores its entry in the slot and then waits forever, signalling
            // firstEnded once it is cancelled.
            run(SuspendTask2(ValueProducer { "first" }, slot, { _: Any?, c: Any? ->
                Suspending.call(c as Continuation) {
                    try {
                        awaitCancellation()
                    } finally {
                        firstEnded.trySend(Unit)
                    }
                }
            }, null))
        }
        // Waits until the first run has claimed the slot.
        until { slot.get() != null }
        val second = run(SuspendTask2(ValueProducer { "second" }, slot, { value: Any?, _: Any? ->
            assertTrue(firstEnded.tryReceive().isSuccess)
            assertEquals("second", (slot.get() as JobEntry).value)
            "$value done"
        }, null))
        assertEquals("second done", second)
        // Finishing clears the slot.
        assertNull(slot.get())
        first.join()
        assertTrue(first.isCancelled)
    }

    @Test
    fun dragLoopReportsStartStopCancelAndACancellationDuringADrag() = runBlocking {
        val events = Channel<GestureEvent>(Channel.UNLIMITED)
        val log = mutableListOf<String>()
        val node = GestureNode(events, { log += "start $it" }, { log += "drag $it" }, { log += "stop $it" })
        // DeltaEvent(9f) arrives while no drag is running and is not reported, and CancelEvent
        // ends the drag started at 4 with a stop of 0.
        listOf(StartEvent(1f), DeltaEvent(2f), StopEvent(3f), DeltaEvent(9f), StartEvent(4f), CancelEvent, StartEvent(5f)).forEach { events.trySend(it) }
        val loop = launch { run(SuspendTask2(node, null, 0.toByte())) }
        until { log.size == 6 }
        loop.cancelAndJoin()
        // The seventh entry, stop 0.0, comes from cancelling the loop during the drag started at
        // 5.
        assertEquals(listOf("start 1.0", "drag 2.0", "stop 3.0", "start 4.0", "stop 0.0", "start 5.0", "stop 0.0"), log)
    }

    @Test
    fun inputLoopHandlesEachEventWithTheMutatorOfItsReceiveAndClearsItsJob() = runBlocking {
        val events = Channel<InputEvent>(Channel.UNLIMITED)
        val mutators = listOf(Mutator(), Mutator())
        val handled = mutableListOf<Pair<Mutator, InputEvent?>>()
        lateinit var handler: InputHandler
        handler = InputHandler(events, mutators[0]) { mutator, event ->
            handled += mutator to event
            handler.mutator = mutators[1]
        }
        val press = PressEvent(0L)
        val hover = HoverEvent()
        events.trySend(press)
        events.trySend(hover)
        handler.activeJob = launch { run(SuspendTask2(handler, null, 6.toByte())) }
        until { handled.size == 2 }
        // The handler swaps the mutator after the first event, so each event is handled with the
        // mutator current when it is received.
        assertEquals(listOf(mutators[0] to press, mutators[1] to hover), handled)
        handler.activeJob!!.cancelAndJoin()
        // Cancelling the loop clears the handler's activeJob.
        assertNull(handler.activeJob)
    }
}
