/*
 * Runs several unrelated suspend bodies through one shared state machine, with [variant] choosing
 * the body and [state] recording where to resume after a suspension. invoke builds a fresh copy
 * through create and then starts its invokeSuspend, so each run works on its own copy of the
 * captured arguments. The fields firstArg, secondArg and scope hold the constructor arguments at
 * first. Before each suspension point they are also overwritten with the locals that the body
 * needs when it resumes. Every resume branch first calls ResultChecks.throwOnFailure on the
 * incoming result, so a failed resume is rethrown at the point where the body picks up.
 */
package unnamed

import android.view.textclassifier.TextClassifier

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted

// Several suspend lambdas share this class; [variant] picks the body that runs.
class SuspendTask2 : BaseSuspendLambda, SuspendFunction {

    /**
     * Suspension label, 0 on first entry. Each variant reads it in its own way, and a value
     * outside a variant's range ends in an IllegalStateException.
     */
    var state: Byte = 0
    /**
     * Set to 1, 2 or 5 by the dedicated constructors, and passed in by the other two. create
     * copies it into the new instance, turning any value above 5 into 6. invokeSuspend runs
     * variants 0 to 5 by number and sends any other value to the input-handler body.
     */
    val variant: Byte
    /**
     * Holds a constructor argument at first. During a run it is reused to keep a local (Holder,
     * FloatRef, AsyncLock or InputHandler) across a suspension, so its type depends on both
     * variant and state.
     */
    var firstArg: Any? = null
    var secondArg: Any? = null
    /**
     * For variants 0, 2, 5 and 6, create fills this with the CoroutineScope passed to invoke.
     * Later it may hold a saved scope or a JobEntry. Variants 1, 3 and 4 store a constructor
     * argument here instead.
     */
    var scope: Any? = null
    /**
     * Set only by the constructors and never changed. It carries the one argument that create
     * passes on to every copy and that the body reads on each resume.
     */
    val lastArg: Any?

    constructor(mode: SharingStarted?, source: Flow<Any?>?, target: MutableSharedFlow<Any?>?, value: Float?, completion: Continuation?) : super(2, completion) {
        this.variant = 1
        this.firstArg = mode
        this.secondArg = source
        this.scope = target
        this.lastArg = value
    }

    /**
     * Variant 2 leaves firstArg null at construction. The body later uses it to keep its
     * Ref.FloatRef across suspensions.
     */
    constructor(motion: MotionState?, spec: MotionSpec?, completion: Continuation?) : super(2, completion) {
        this.variant = 2
        this.secondArg = motion
        this.lastArg = spec
    }

    /**
     * Variant 5 keeps the AtomicReference in secondArg. All runs built from the same reference
     * share it, and each run replaces the entry stored there.
     */
    constructor(producer: ValueProducer?, reference: AtomicReference<Any?>?, block: SuspendFunction?, completion: Continuation?) : super(2, completion) {
        this.variant = 5
        this.firstArg = producer
        this.secondArg = reference
        this.lastArg = block
    }

    /**
     * Used by create for variant 0 (a GestureNode) and variant 6 (an InputHandler). The node or
     * handler goes into lastArg.
     */
    constructor(value: Any?, completion: Continuation?, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.lastArg = value
    }

    /**
     * Used by create for variants 3 and 4, with a ClassifierOwner or an AsyncLock in scope and the
     * block to run in lastArg.
     */
    constructor(value: Any?, block: SuspendFunction?, completion: Continuation?, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.scope = value
        this.lastArg = block
    }

    /**
     * p1 is the receiver scope and p2 the caller's continuation. A fresh instance is created each
     * time, so one invoke cannot disturb another run's state or fields.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val coroutineScope = p1 as CoroutineScope?
        val continuation = p2 as Continuation?
        return when (variant.toInt()) {
            // The variant 2 loop can end only by suspending or by leaving through the FRAME_POLICY
            // branch, so invoke reports the call as suspended whatever invokeSuspend returned.
            2 -> {
                (create(continuation, coroutineScope) as SuspendTask2).invokeSuspend(unit)
                COROUTINE_SUSPENDED
            }
            else -> (create(continuation, coroutineScope) as SuspendTask2).invokeSuspend(unit)
        }
    }

    /**
     * Builds the instance that actually runs. Each branch casts the stored fields back to the
     * types its constructor expects, so a field holding the wrong type fails here with a
     * ClassCastException.
     */
    override fun create(completion: Continuation?, p1: Any?): Continuation {
        return when (variant.toInt()) {
            // Variant 0 keeps the node and also receives p1 as its scope, which the event loop
            // checks for activity.
            0 -> {
                val instance = SuspendTask2(lastArg as GestureNode?, completion, 0.toByte())
                instance.scope = p1
                instance
            }
            1 -> {
                SuspendTask2(firstArg as SharingStarted?, secondArg as Flow<Any?>?, scope as MutableSharedFlow<Any?>?, lastArg as Float?, completion)
            }
            // Variant 2 gets the receiver scope as well, because each frame callback is built with
            // the current scope.
            2 -> {
                val instance = SuspendTask2(secondArg as MotionState?, lastArg as MotionSpec?, completion)
                instance.scope = p1
                instance
            }
            3 -> {
                SuspendTask2(scope as ClassifierOwner?, lastArg as SuspendFunction?, completion, 3.toByte())
            }
            4 -> {
                SuspendTask2(scope as AsyncLock?, lastArg as SuspendFunction?, completion, 4.toByte())
            }
            // Variant 5 needs p1, because the body takes the job from its coroutineContext and
            // passes the scope to produce.
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val instance = SuspendTask2(firstArg as ValueProducer?, secondArg as AtomicReference<Any?>?, lastArg as SuspendFunction?, completion)
                instance.scope = p1
                instance
            }
            else -> {
                // Any variant other than 0 to 5 is rebuilt as variant 6, the input-handler loop.
                val instance = SuspendTask2(lastArg as InputHandler?, completion, 6.toByte())
                instance.scope = p1
                instance
            }
        }
    }

    /**
     * A single entry point for the first start and for every resume. Each branch reads [state] to
     * restore its locals from the fields, then carries on from the matching point.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val node = lastArg as GestureNode
                var activeScope: CoroutineScope? = null
                var eventRef: Holder? = null
                var target: Holder? = null
                var received: Any? = null
                // 0: wait for the next event, 1: store it, 2: run the gesture under the mutator,
                // 3: report how the gesture ended, 4: report a cancellation
                var step: Int
                // Maps the resume label to a loop step. Label 1 resumes with a received event.
                // Label 2 comes after onStart, 3 after mutate, 4 or 5 after onStop or onCancel,
                // and 6 after reporting a cancellation.
                when (state.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        activeScope = scope as CoroutineScope?
                        step = 0
                    }
                    1 -> {
                        target = secondArg as Holder?
                        eventRef = firstArg as Holder?
                        activeScope = scope as CoroutineScope?
                        ResultChecks.throwOnFailure(result)
                        received = result
                        step = 1
                    }
                    2 -> {
                        eventRef = firstArg as Holder?
                        activeScope = scope as CoroutineScope?
                        ResultChecks.throwOnFailure(result)
                        step = 2
                    }
                    3 -> {
                        eventRef = firstArg as Holder?
                        activeScope = scope as CoroutineScope?
                        step = try {
                            ResultChecks.throwOnFailure(result)
                            3
                        } catch (e: CancellationException) {
                            4
                        }
                    }
                    // After onStop or onCancel, a normal result goes back to waiting for the next
                    // event. A CancellationException still leads to step 4.
                    4, 5 -> {
                        activeScope = scope as CoroutineScope?
                        step = try {
                            ResultChecks.throwOnFailure(result)
                            0
                        } catch (e: CancellationException) {
                            4
                        }
                    }
                    // Label 6 has no cancellation catch, so a failure while reporting a
                    // cancellation propagates out of the body.
                    6 -> {
                        activeScope = scope as CoroutineScope?
                        ResultChecks.throwOnFailure(result)
                        step = 0
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    when (step) {
                        // Ends the body with Unit once the scope is no longer active. Otherwise it
                        // reads one event from node.events.
                        0 -> {
                            if (!ScopeHelpers.isActive(activeScope)) {
                                return unit
                            }
                            val ref = Holder()
                            val events = node.events
                            if (events != null) {
                                // The same new Holder is stored in both firstArg and secondArg, so
                                // on resume target and eventRef point at the one holder that step
                                // 1 writes and then reads.
                                scope = activeScope
                                firstArg = ref
                                secondArg = ref
                                state = 1
                                received = events.receive(this)
                                if (received === suspended) {
                                    return suspended
                                }
                            } else {
                                received = null
                            }
                            eventRef = ref
                            target = ref
                            step = 1
                        }
                        1 -> {
                            // If events was null, received is null here, so the holder is cleared
                            // and the loop goes back to step 0.
                            target!!.value = received as GestureEvent?
                            val event = eventRef!!.value
                            // Only a StartEvent starts a gesture. Other events are dropped and the
                            // loop goes back to waiting.
                            if (event is StartEvent) {
                                scope = activeScope
                                firstArg = eventRef
                                secondArg = null
                                state = 2
                                if (node.onStart(event, this) === suspended) {
                                    return suspended
                                }
                                step = 2
                            } else {
                                step = 0
                            }
                        }
                        // Runs the gesture block under node.mutator at UserInput priority. Any
                        // CancellationException from it, whether thrown directly or on resume,
                        // leads to step 4.
                        2 -> {
                            step = try {
                                val block = StepBlock(eventRef, node, null)
                                scope = activeScope
                                firstArg = eventRef
                                state = 3
                                val mutator = node.mutator
                                if (mutator.mutate(MutationPriority.UserInput, MutationBlock(block, mutator, null, 9.toByte()), this) === suspended) {
                                    return suspended
                                }
                                3
                            } catch (e: CancellationException) {
                                4
                            }
                        }
                        // Reads the holder again after the mutation, since the gesture block was
                        // given eventRef and may have replaced its value. A StopEvent calls
                        // onStop, a CancelEvent calls onCancel, and anything else goes straight
                        // back to step 0.
                        3 -> {
                            step = try {
                                val event = eventRef!!.value
                                if (event is StopEvent) {
                                    scope = activeScope
                                    firstArg = null
                                    state = 4
                                    if (node.onStop(event, this) === suspended) {
                                        return suspended
                                    }
                                } else if (event is CancelEvent) {
                                    scope = activeScope
                                    firstArg = null
                                    state = 5
                                    if (node.onCancel(this) === suspended) {
                                        return suspended
                                    }
                                }
                                0
                            } catch (e: CancellationException) {
                                4
                            }
                        }
                        else -> {
                            // Reports the cancellation through onCancel and then keeps looping.
                            // The gesture loop therefore goes on after a cancelled gesture, until
                            // the scope becomes inactive.
                            scope = activeScope
                            firstArg = null
                            state = 6
                            if (node.onCancel(this) === suspended) {
                                return suspended
                            }
                            step = 0
                        }
                    }
                }
            }
            // Starts sharing source into target according to the SharingStarted mode. Labels 1, 3
            // and 4 mark a finished collection and return Unit. Label 2 resumes after the lazily
            // wait and falls through to collecting.
            1 -> {
                val source = secondArg as Flow<Any?>
                val target = scope as MutableSharedFlow<Any?>
                val label = state.toInt()
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        return unit
                    }
                    if (label != 2) {
                        if (label != 3 && label != 4) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultChecks.throwOnFailure(result)
                        return unit
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val mode = firstArg as SharingStarted?
                    if (mode === SharingModes.eagerly) {
                        // Eagerly collects at once and does not depend on subscribers.
                        state = 1
                        if (source.collect(target, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    // For any mode other than eagerly or lazily, the mode's commands are driven by
                    // target's subscriptionCount. The result is merged with the collecting block
                    // and collected to completion with a no-op collector.
                    if (mode !== SharingModes.lazily) {
                        val counts = target.subscriptionCount()
                        val commands = CommandBlock(mode, null)
                        val defaultCapacity = ChannelDefaults.capacity
                        val context = EmptyContext.instance
                        val overflow = BufferOverflow.SUSPEND
                        val commandFlow = BufferedFlow(commands, counts, context, -2, overflow)
                        val flowStep = FlowStep(2, null, 1.toByte())
                        val adapted = FlowOps.adapt(FlowOps.adapt(TransformFlow(commandFlow, flowStep, 9.toByte())))
                        // This block carries the source, the target and the Float from lastArg
                        // into the collection that the command flow controls.
                        val collectBlock = StepBlock(source, target, lastArg as Float?, null, 4.toByte())
                        state = 4
                        val latest = LatestBlock(collectBlock, null)
                        val outcome = FlowBuffers.buffer(BufferedFlow(latest, adapted, context, -2, overflow), null, 0, overflow, 1)
                            .collect(NoOpCollector.instance, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    // Lazily waits for the first subscription count that the predicate accepts,
                    // then falls through to the plain collect with label 3.
                    val counts = target.subscriptionCount()
                    val predicate = CountPredicate(2, null)
                    state = 2
                    if (FlowQueries.first(counts, predicate, this) === suspended) {
                        return suspended
                    }
                }
                // Reached both straight after the lazily wait and on resume from label 2, so
                // collection starts once in either case.
                state = 3
                if (source.collect(target, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            // A frame loop. On each pass it waits for a frame and runs a FrameCallback that gets
            // the motion state, the spec, a shared FloatRef and the current scope. Label 1 resumes
            // after a frame and label 2 resumes after the zero-value wait.
            2 -> {
                val label = state.toInt()
                val ref: Ref.FloatRef
                var current: CoroutineScope? = null
                var saved: CoroutineScope? = null
                var afterFrame: Boolean
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ref = firstArg as Ref.FloatRef
                        current = scope as CoroutineScope?
                        ResultChecks.throwOnFailure(result)
                        afterFrame = false
                    } else {
                        ref = firstArg as Ref.FloatRef
                        saved = scope as CoroutineScope?
                        ResultChecks.throwOnFailure(result)
                        afterFrame = true
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    current = scope as CoroutineScope?
                    ref = Ref.FloatRef()
                    // The shared value starts at 1.0. Only FrameCallback is given the ref, so only
                    // it can change the value between frames.
                    ref.element = 1.0f
                    afterFrame = false
                }
                while (true) {
                    if (afterFrame) {
                        // Once the value reaches zero, wait until the reader lets the loop go on
                        if (ref.element == 0.0f) {
                            // When the value is exactly 0.0, the loop suspends until a
                            // snapshot-backed flow built on the saved scope yields a value that
                            // ResumePredicate accepts. No new frame is requested until then.
                            val reader = ScopeReader(saved, 13.toByte())
                            val block = SnapshotFlowBlock(reader, null)
                            val flow = FlowSource(block, 20)
                            val predicate = ResumePredicate(2, null)
                            scope = saved
                            firstArg = ref
                            state = 2
                            if (FlowQueries.first(flow, predicate, this) === suspended) {
                                return suspended
                            }
                        }
                        current = saved
                        afterFrame = false
                        continue
                    }
                    // A new callback is built for each frame with the scope saved before the wait,
                    // so the callback sees the same scope the loop resumes with.
                    val frame = FrameCallback(secondArg as MotionState?, lastArg as MotionSpec?, ref, current, 2.toByte())
                    saved = current
                    scope = saved
                    firstArg = ref
                    state = 1
                    // A context carrying FRAME_POLICY is not supported. Errors.unsupportedPolicy is
                    // called, and it throws.
                    if (context.get(ContextKeys.FRAME_POLICY) != null) {
                        Errors.unsupportedPolicy()
                        break
                    }
                    // Awaits the next frame on the clock found in this coroutine's context. After
                    // the frame, afterFrame is set and the zero check runs before the next frame
                    // is requested.
                    if (FrameClocks.clockOf(context).awaitFrame(frame, this) === suspended) {
                        return suspended
                    }
                    afterFrame = true
                }
                return null
            }
            // Gets a TextClassifier under the owner's lock, then runs the block from lastArg with
            // it. Label 1 resumes after the lock is taken, 2 after a load, and 3 after the block.
            3 -> {
                val label = state.toInt()
                val millis = DurationUnit.MILLISECONDS
                val lock: AsyncLock
                var classifier: TextClassifier? = null
                if (label == 2) {
                    lock = firstArg as AsyncLock
                    try {
                        // A failed load releases the lock before rethrowing, so the lock is not
                        // left held when the body exits with an error.
                        ResultChecks.throwOnFailure(result)
                        classifier = result as TextClassifier?
                    } catch (e: Throwable) {
                        lock.unlock(null)
                        throw e
                    }
                } else {
                    val owner: ClassifierOwner
                    if (label == 1) {
                        owner = secondArg as ClassifierOwner
                        lock = firstArg as AsyncLock
                        ResultChecks.throwOnFailure(result)
                    } else if (label == 0) {
                        ResultChecks.throwOnFailure(result)
                        owner = scope as ClassifierOwner
                        lock = owner.lock
                        firstArg = lock
                        secondArg = owner
                        state = 1
                        // The owner and lock are saved first so that label 1 can restore both and
                        // go on to the classifier check.
                        if (lock.lock(this) === suspended) {
                            return suspended
                        }
                    } else if (label == 3) {
                        // Label 3 is the resume after the timed block, and its result is returned
                        // as the result of the whole body.
                        ResultChecks.throwOnFailure(result)
                        return result
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        classifier = owner.classifier
                        // A missing or destroyed classifier is reloaded through ClassifierLoader,
                        // with a limit of 300 ms. Otherwise the owner's current classifier is used
                        // as it is.
                        if (classifier == null || classifier.isDestroyed) {
                            val scheduler = Schedulers.defaultScheduler
                            val timeout = Durations.toDuration(300L, millis)
                            val loader = ClassifierLoader(owner, null, 2.toByte())
                            firstArg = lock
                            secondArg = null
                            state = 2
                            val loaded = ScopeHelpers.withTimeout(timeout, loader, this)
                            if (loaded === suspended) {
                                return suspended
                            }
                            classifier = loaded as TextClassifier?
                        }
                    } catch (e: Throwable) {
                        lock.unlock(null)
                        throw e
                    }
                }
                // The lock is released before the block runs, so the block's 200 ms window is
                // spent without holding the owner's lock.
                lock.unlock(null)
                val scheduler = Schedulers.defaultScheduler
                val timeout = Durations.toDuration(200L, millis)
                val block = SuspendBlock(classifier, lastArg as SuspendFunction?, null, 16.toByte())
                firstArg = null
                secondArg = null
                state = 3
                // The block's value, or whatever withTimeout yields on timeout, becomes the result
                // returned to the caller.
                val outcome = ScopeHelpers.withTimeout(timeout, block, this)
                if (outcome !== suspended) {
                    return outcome
                }
                return suspended
            }
            // Runs the action from lastArg inside coroutineScope while holding the AsyncLock.
            // Label 1 resumes after locking and label 2 after the action. The result is always
            // Unit.
            4 -> {
                val label = state.toInt()
                val lock: AsyncLock
                if (label == 2) {
                    lock = firstArg as AsyncLock
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        lock.unlock(null)
                        throw e
                    }
                } else {
                    val action: SuspendFunction?
                    if (label == 1) {
                        action = secondArg as SuspendFunction?
                        lock = firstArg as AsyncLock
                        ResultChecks.throwOnFailure(result)
                    } else if (label == 0) {
                        ResultChecks.throwOnFailure(result)
                        lock = scope as AsyncLock
                        action = lastArg as SuspendFunction?
                        firstArg = lock
                        secondArg = action
                        state = 1
                        if (lock.lock(this) === suspended) {
                            return suspended
                        }
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val outcome: Any?
                    try {
                        // From here until coroutineScope returns, any throw unlocks and rethrows.
                        // A throw that comes in on a label 2 resume is handled the same way above.
                        val block = SuspendBlock(action, null, 17.toByte())
                        firstArg = lock
                        secondArg = null
                        state = 2
                        outcome = ScopeHelpers.coroutineScope(block, this)
                    } catch (e: Throwable) {
                        lock.unlock(null)
                        throw e
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Reached after the action finishes, whether or not it suspended, so the lock is
                // released once for each run that completes.
                lock.unlock(null)
                return unit
            }
            // Keeps at most one active run for each AtomicReference. A new run cancels the
            // previous run's job and waits for it, then invokes the callback with its own produced
            // value.
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val current = secondArg as AtomicReference<Any?>
                val label = state.toInt()
                val entry: JobEntry
                var resumed = false
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val outer = scope as CoroutineScope
                        // The entry pairs this coroutine's job with the value that produce returns
                        // for the receiver scope. Storing it with getAndSet lets the next run find
                        // and cancel this one.
                        entry = JobEntry(CoroutineHelpers.jobOf(outer.coroutineContext), (firstArg as ValueProducer).produce(outer))
                        // Cancel the previous run and wait for it before starting this one
                        val previous = current.getAndSet(entry) as JobEntry?
                        if (previous != null) {
                            // The new entry is saved in scope before join suspends, so label 1 can
                            // restore it.
                            val job = previous.job
                            scope = entry
                            state = 1
                            job.cancel(null)
                            if (job.join(this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> {
                        entry = scope as JobEntry
                        ResultChecks.throwOnFailure(result)
                    }
                    // Label 2 is the callback's resume, and its result is checked inside the try
                    // so that a failure still clears the reference.
                    2 -> {
                        entry = scope as JobEntry
                        resumed = true
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val value: Any?
                try {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        value = result
                    } else {
                        val callback = lastArg as SuspendFunction
                        val held = entry.value
                        scope = entry
                        state = 2
                        value = callback.invoke(held, this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // Clears the reference only while it still holds this run's entry. If a newer
                    // run has replaced it, the loop stops and the newer entry is left in place.
                    while (!current.compareAndSet(entry, null) && current.get() === entry) {
                    }
                    throw e
                }
                // On success the reference is cleared the same way, and then the callback's value
                // is returned.
                while (!current.compareAndSet(entry, null) && current.get() === entry) {
                }
                return value
            }
            else -> {
                // Receives InputEvents from handler.events one at a time and passes each to handle
                // with the handler's mutator, until the coroutine is no longer active. Label 1
                // resumes with a received event and label 2 resumes after handle.
                val handler = lastArg as InputHandler
                val label = state.toInt()
                var current: CoroutineScope? = null
                var mutator: Mutator? = null
                var target: InputHandler? = null
                var saved: CoroutineScope? = null
                var received: Any? = null
                var hasEvent: Boolean
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        current = scope as CoroutineScope?
                        try {
                            ResultChecks.throwOnFailure(result)
                            hasEvent = false
                        } catch (e: Throwable) {
                            // A failure on resume also clears activeJob before it propagates.
                            handler.activeJob = null
                            throw e
                        }
                    } else {
                        mutator = secondArg as Mutator?
                        target = firstArg as InputHandler?
                        saved = scope as CoroutineScope?
                        try {
                            ResultChecks.throwOnFailure(result)
                            received = result
                            hasEvent = true
                        } catch (e: Throwable) {
                            handler.activeJob = null
                            throw e
                        }
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    current = scope as CoroutineScope?
                    hasEvent = false
                }
                try {
                    while (true) {
                        if (hasEvent) {
                            val event = received as InputEvent?
                            scope = saved
                            // The handler and mutator are already held in locals, so these fields
                            // are cleared before handle suspends, and label 2 restores only the
                            // scope.
                            firstArg = null
                            secondArg = null
                            state = 2
                            // Events are handled one after another. The next receive starts only
                            // after handle returns or resumes.
                            if (target!!.handle(mutator, event, this) === suspended) {
                                return suspended
                            }
                            current = saved
                            hasEvent = false
                        } else {
                            // The loop checks for cancellation only before each receive. An event
                            // that has already been received is still handled.
                            if (!CoroutineHelpers.isActive(current!!.coroutineContext)) {
                                break
                            }
                            mutator = handler.mutator
                            val events = handler.events
                            scope = current
                            firstArg = handler
                            secondArg = mutator
                            state = 1
                            // handler and mutator are saved in the fields, so label 1 can restore
                            // them together with the received event.
                            received = events.receive(this)
                            if (received === suspended) {
                                return suspended
                            }
                            saved = current
                            target = handler
                            hasEvent = true
                        }
                    }
                } catch (e: Throwable) {
                    handler.activeJob = null
                    throw e
                }
                // activeJob is set to null on every exit from the loop, whether the loop ends
                // normally or with an error.
                handler.activeJob = null
                return unit
            }
        }
    }
}
