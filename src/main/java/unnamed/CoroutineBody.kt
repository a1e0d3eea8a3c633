/*
 * Runs one of fourteen suspend bodies from a single continuation class built on BaseSuspendLambda;
 * they are picked by kind 0 to 12, plus a catch-all that create always turns into kind 13. invoke
 * casts its first argument to the receiver type of the kind and asks create for a fresh copy. That
 * copy carries the three stored arguments, and for some kinds the receiver in firstArg, and invoke
 * then runs invokeSuspend on it with Unit. invokeSuspend is a small state machine: started is
 * false on the first entry and is set just before the suspending call, so a resume skips the
 * setup, checks the result and runs only the tail of the kind. Kind 7 also keeps its channel and
 * iterator in firstArg and secondArg so that a resume can continue its loop.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.io.Closeable
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

// One suspend lambda class whose body is chosen by kind; the three arguments mean something different per kind.
class CoroutineBody(
    var firstArg: Any?,
    var secondArg: Any?,
    val thirdArg: Any?,
    completion: Continuation?,
    val kind: Byte
) : BaseSuspendLambda(2, completion),
    SuspendFunction {

    /**
     * False on every instance that create builds. Each body sets it before its suspending call, so
     * the next entry is treated as a resume: it rethrows a failed result instead of redoing the
     * setup.
     */
    var started = false

    /**
     * Leaves firstArg null; create fills it afterwards with the receiver passed to invoke for
     * kinds 3, 4, 8, 9, 10, 11 and 12.
     */
    constructor(secondArg: Any?, thirdArg: Any?, completion: Continuation?, kind: Byte) :
        this(null, secondArg, thirdArg, completion, kind)

    /**
     * Fixes kind 7 and keeps the channel in thirdArg; firstArg and secondArg stay null until
     * invokeSuspend stores the channel and its iterator there.
     */
    constructor(channel: Channel<Any?>?, completion: Continuation?) :
        this(null, null, channel, completion, 7)

    /**
     * Kinds 4 and 10 take a ScrollReceiver and kind 9 a NestedScope; every other kind takes a
     * CoroutineScope. Each call creates a new instance and runs it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 is the completion for the new copy, and the copy's invokeSuspend result, either
        // COROUTINE_SUSPENDED or the body's value, is returned as is.
        val unit = Unit
        // All branches run the same create-then-invokeSuspend sequence and differ only in the cast
        // of p1; a receiver of another type throws a ClassCastException here, while null passes
        // through.
        return when (kind.toInt()) {
            0 -> {
                val scope = p1 as CoroutineScope?
                (create(p2 as Continuation?, scope) as CoroutineBody).invokeSuspend(unit)
            }
            1 -> {
                val scope = p1 as CoroutineScope?
                (create(p2 as Continuation?, scope) as CoroutineBody).invokeSuspend(unit)
            }
            2 -> {
                val scope = p1 as CoroutineScope?
                (create(p2 as Continuation?, scope) as CoroutineBody).invokeSuspend(unit)
            }
            3 -> {
                val scope = p1 as CoroutineScope?
                (create(p2 as Continuation?, scope) as CoroutineBody).invokeSuspend(unit)
            }
            4 -> {
                // The ScrollReceiver ends up in firstArg of the copy, where kind 4 passes it to
                // its block and kind 10 stores it on the session.
                val receiver = p1 as ScrollReceiver?
                (create(p2 as Continuation?, receiver) as CoroutineBody).invokeSuspend(unit)
            }
            5 -> {
                val scope = p1 as CoroutineScope?
                (create(p2 as Continuation?, scope) as CoroutineBody).invokeSuspend(unit)
            }
            6 -> {
                val scope = p1 as CoroutineScope?
                (create(p2 as Continuation?, scope) as CoroutineBody).invokeSuspend(unit)
            }
            7 -> {
                val scope = p1 as CoroutineScope?
                (create(p2 as Continuation?, scope) as CoroutineBody).invokeSuspend(unit)
            }
            8 -> {
                val scope = p1 as CoroutineScope?
                (create(p2 as Continuation?, scope) as CoroutineBody).invokeSuspend(unit)
            }
            9 -> {
                val scope = p1 as NestedScope?
                (create(p2 as Continuation?, scope) as CoroutineBody).invokeSuspend(unit)
            }
            10 -> {
                val receiver = p1 as ScrollReceiver?
                (create(p2 as Continuation?, receiver) as CoroutineBody).invokeSuspend(unit)
            }
            11 -> {
                val scope = p1 as CoroutineScope?
                (create(p2 as Continuation?, scope) as CoroutineBody).invokeSuspend(unit)
            }
            12 -> {
                val scope = p1 as CoroutineScope?
                (create(p2 as Continuation?, scope) as CoroutineBody).invokeSuspend(unit)
            }
            else -> {
                val scope = p1 as CoroutineScope?
                (create(p2 as Continuation?, scope) as CoroutineBody).invokeSuspend(unit)
            }
        }
    }

    /**
     * Returns a new instance rather than reusing this one, so the same template can be invoked
     * again without sharing started or saved loop state. Kinds 0, 1, 2, 5, 6 and the catch-all
     * copy all three arguments and ignore value. Kinds 3, 4, 8, 9, 10, 11 and 12 keep secondArg
     * and thirdArg and put value into firstArg, and kind 7 keeps only the channel. Any kind
     * outside 0 to 12 yields a kind 13 copy.
     */
    override fun create(completion: Continuation?, value: Any?): Continuation {
        return when (kind.toInt()) {
            0 -> CoroutineBody(firstArg as FlowCollector<Any?>?, secondArg as SinkEvent?, thirdArg as Closeable?, completion, 0)
            1 -> CoroutineBody(firstArg as ChessConnectViewModel?, secondArg as String?, thirdArg as Position?, completion, 1)
            2 -> CoroutineBody(firstArg as BringIntoViewNode?, secondArg as LayoutCoords?, thirdArg as BoundsCallback?, completion, 2)
            3 -> {
                // Shape shared by every kind that takes a receiver: the two-argument constructor,
                // then value assigned to firstArg before the copy is returned.
                val r = CoroutineBody(secondArg as FlowCollector<Any?>?, thirdArg as ChannelFlowSource?, completion, 3)
                r.firstArg = value
                r
            }
            4 -> {
                val r = CoroutineBody(secondArg as ViewModelHolder?, thirdArg as SuspendFunction?, completion, 4)
                r.firstArg = value
                r
            }
            5 -> CoroutineBody(firstArg as ViewModelHolder?, secondArg as MutationPriority?, thirdArg as SuspendFunction?, completion, 5)
            6 -> CoroutineBody(firstArg as FlowCollector<Any?>?, secondArg as SinkSignal?, thirdArg as Closeable?, completion, 6)
            // Value and the other arguments are dropped, so the copy always starts from the
            // channel alone, with firstArg and secondArg null.
            7 -> CoroutineBody(thirdArg as Channel<Any?>?, completion)
            8 -> {
                val r = CoroutineBody(secondArg as ScopeTask?, thirdArg as TaskInput?, completion, 8)
                r.firstArg = value
                r
            }
            9 -> {
                val r = CoroutineBody(secondArg as EventFlow?, thirdArg as ScrollSession?, completion, 9)
                r.firstArg = value
                r
            }
            10 -> {
                val r = CoroutineBody(secondArg as ScrollSession?, thirdArg as SuspendFunction?, completion, 10)
                r.firstArg = value
                r
            }
            11 -> {
                val r = CoroutineBody(secondArg as ValueProvider?, thirdArg as ChangeTarget?, completion, 11)
                r.firstArg = value
                r
            }
            12 -> {
                val r = CoroutineBody(secondArg as SuspendFunction?, thirdArg as MutableSharedFlow<Any?>?, completion, 12)
                r.firstArg = value
                r
            }
            else -> CoroutineBody(firstArg as GestureTask?, secondArg as GestureInput?, thirdArg as PointerEvent?, completion, 13)
        }
    }

    /**
     * Returns COROUTINE_SUSPENDED when the body's suspending call suspended, and otherwise the
     * body's result, usually Unit. On a resume, result holds the outcome of that call, and
     * throwOnFailure rethrows it if it failed before any tail work runs.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            // Emits one event to the collector, then closes the stored Closeable if there is one.
            // close runs after emit returns, either directly or on resume, and is not reached when
            // emit throws or the resume carries a failure.
            0 -> {
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val sink = firstArg as FlowCollector<Any?>
                    val event = secondArg as SinkEvent?
                    started = true
                    // started is set first, so a suspended emit resumes into the first branch and
                    // goes straight on to close.
                    if (sink.emit(event, this) === suspended) return suspended
                }
                val callback = thirdArg as Closeable?
                if (callback != null) {
                    callback.close()
                }
                return Unit
            }
            1 -> {
                // Read before the branch so that the first entry and the resume both use it for
                // the tail after the delay.
                val viewModel = firstArg as ChessConnectViewModel
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    started = true
                    // The illegal move is recorded, logged, written to the board log and set as status
                    // only after a 2000 ms delay.
                    if (Coroutines.delay(2000L, this) === suspended) return suspended
                }
                val move = secondArg as String?
                viewModel.illegalMove = move
                // The log line joins the formatted move text with thirdArg's description; thirdArg
                // must be a non-null Position, or the cast throws before the status is set.
                AppLog.append('W', "BoardViewModel", "Illegal move: " + MoveText.format(move) + " from " + (thirdArg as Position).describe(), null)
                // The client is read only after the 2000 ms delay, so a client attached or removed
                // during the wait decides whether the text is written.
                val webSocketClient = viewModel.webSocketClient
                if (webSocketClient != null) {
                    // Writing is skipped when the view model has no board log, but the status
                    // is still set.
                    webSocketClient.write("# illegal move")
                }
                viewModel.setStatus(Request.ILLEGAL_MOVE)
                return Unit
            }
            2 -> {
                val unit = Unit
                // Brings the target bounds into view through the node's scroll node. If the bounds
                // are already fully visible or cannot be computed, the body finishes at once;
                // otherwise it queues a request and waits on its continuation.
                val node = firstArg as BringIntoViewNode
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scrollNode = node.scrollNode
                    // The provider derives the bounds from the node, the layout coordinates and
                    // the callback. compute is called once to decide whether to scroll and again
                    // before queuing, and queued requests are compared by recomputing their own
                    // providers.
                    val provider = BoundsProvider(node, secondArg as LayoutCoords?, thirdArg as BoundsCallback?)
                    started = true
                    val bounds = provider.compute() as Bounds?
                    var outcome: Any?
                    if (bounds != null && !ContentScrollNode.isFullyVisibleDefault(scrollNode, bounds, 0L, 0L, 3)) {
                        // A cancellable continuation over the intercepted coroutine lets this body
                        // wait without blocking; initCancellability is called before the
                        // continuation is handed to the request or resumed.
                        val continuation = CancellableCall(1, Coroutines.intercepted(this))
                        continuation.initCancellability()
                        val request = BringRequest(provider, continuation)
                        val queue = scrollNode.requestQueue
                        val requests = queue.requests
                        // Bounds are computed again because they may have changed since the
                        // visibility check; when they are now null, the continuation is resumed
                        // with Unit at once and nothing is queued.
                        val current = provider.compute() as Bounds?
                        if (current == null) {
                            continuation.resumeWith(Result.success(unit))
                        } else {
                            // The cancellation handler is registered before the request is placed
                            // in the queue.
                            continuation.invokeOnCancellation(BoundLambda(queue, request, 8))
                            // The walk runs from the newest request (last index) toward index 0.
                            // With an empty queue, first is 0 and index is -1, so the loop is
                            // skipped and the request goes in at position 0.
                            val range = 0 until requests.size
                            val first = range.first
                            var index = range.last
                            // Walks the queue from the newest request and inserts behind one whose bounds contain the new ones
                            run insert@{
                                if (first <= index) {
                                    while (true) {
                                        // Every queued request's bounds are recomputed at this
                                        // moment; a request whose bounds are now null is neither
                                        // treated as a container nor cancelled.
                                        val existing = (requests.content[index] as BringRequest).boundsProvider.compute() as Bounds?
                                        if (existing != null) {
                                            val overlap = current.intersect(existing)
                                            // The new bounds lie inside the existing ones when
                                            // their intersection equals the new bounds; the
                                            // request then goes right after that one and the walk
                                            // ends. Example: new 10..20 inside existing 0..50
                                            // intersects to 10..20, so it is inserted at index +
                                            // 1.
                                            if (overlap == current) {
                                                requests.add(index + 1, request)
                                                return@insert
                                            }
                                            // When neither contains the other, every request from
                                            // index to the end of the queue is cancelled, newest
                                            // first, with one shared exception, and the walk goes
                                            // on to older entries. When the existing bounds lie
                                            // inside the new ones, nothing is cancelled and the
                                            // walk simply continues.
                                            if (overlap != existing) {
                                                val interrupted = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                var last = requests.size - 1
                                                if (index <= last) {
                                                    while (true) {
                                                        (requests.content[last] as BringRequest).continuation.cancel(interrupted)
                                                        if (last == index) {
                                                            break
                                                        }
                                                        last--
                                                    }
                                                }
                                            }
                                        }
                                        if (index == first) {
                                            break
                                        }
                                        index--
                                    }
                                }
                                // Reached only when no queued request contains the new bounds, so
                                // the request becomes the oldest entry.
                                requests.add(0, request)
                            }
                            // An animation is started only when none is running; a running one is
                            // left as it is.
                            if (!scrollNode.animationRunning) {
                                scrollNode.startAnimation(0L)
                            }
                        }
                        // getResult gives the suspended marker while the continuation is pending;
                        // any other value, including the immediate resume for null bounds, is
                        // replaced by Unit.
                        outcome = continuation.getResult()
                        if (outcome !== suspended) {
                            outcome = unit
                        }
                    } else {
                        outcome = unit
                    }
                    if (outcome === suspended) return suspended
                }
                return unit
            }
            3 -> {
                val unit = Unit
                // The scope taken from firstArg is only needed to build the producer's context.
                val scope = firstArg as CoroutineScope?
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val collector = secondArg as FlowCollector<Any?>?
                    val source = thirdArg as ChannelFlowSource
                    val context = source.context
                    val capacity = source.capacity
                    // A capacity of -3 is replaced by -2 before the channel is built; any other
                    // value passes through, so 64 stays 64.
                    val adjusted = if (capacity == -3) -2 else capacity
                    val overflow = source.overflow
                    val startMode = CoroutineStart.ATOMIC
                    val block = ProduceBlock(source, null, 0)
                    val channel = ChannelFactory.create(adjusted, 4, overflow)
                    // scope must be set here; the non-null assertion throws when invoke received a
                    // null receiver.
                    val combined = Coroutines.combineContexts(scope!!.coroutineContext, context, true)
                    val dispatcher = DispatcherPool.DEFAULT
                    // The default dispatcher is added only when the combined context is not
                    // already that dispatcher and carries no interceptor, so a context that names
                    // its own dispatcher keeps it.
                    val producerContext =
                        if (combined !== dispatcher && combined.get(ContextKeys.INTERCEPTOR_KEY) == null) combined.plus(dispatcher) else combined
                    val producer = ProducerJob(producerContext, channel)
                    // The producer is started with CoroutineStart.ATOMIC, under which kotlinx does
                    // not cancel a coroutine before it begins to run.
                    producer.start(startMode, producer, block)
                    // firstArg is cleared before suspending, so the parked instance no longer
                    // refers to the scope.
                    firstArg = null
                    started = true
                    // emitAll receives the collector and the producer, with this instance as
                    // continuation; any result other than the suspended marker is folded into
                    // Unit.
                    val emitted = CoroutineHelpers.emitAll(collector, producer, true, this)
                    if ((if (emitted !== suspended) unit else emitted) === suspended) return suspended
                }
                return unit
            }
            4 -> {
                // inProgress is true only while the block runs. It is set before the call and
                // reset to false on every exit, whether the block returns, throws at once, or
                // resumes with a failure.
                val inProgress = (secondArg as ViewModelHolder).inProgress
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        inProgress.setValue(false)
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val receiver = firstArg as ScrollReceiver?
                    inProgress.setValue(true)
                    try {
                        val block = thirdArg as SuspendFunction
                        started = true
                        if (block.invoke(receiver, this) === suspended) return suspended
                    } catch (e: Throwable) {
                        inProgress.setValue(false)
                        throw e
                    }
                }
                inProgress.setValue(false)
                return Unit
            }
            5 -> {
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val holder = firstArg as ViewModelHolder
                    val mutex = holder.mutex
                    val receiver = holder.receiver
                    val priority = secondArg as MutationPriority?
                    val body = CoroutineBody(holder, thirdArg as SuspendFunction?, null, 4)
                    // The block is wrapped in a kind 4 body for the same holder, so inProgress is
                    // managed inside the mutation. runScoped runs MutateBlock with the priority,
                    // the holder's mutex, that body and the holder's receiver.
                    started = true
                    if (CoroutineHelpers.runScoped(MutateBlock(priority, mutex, body, receiver, null), this) === suspended) return suspended
                }
                return Unit
            }
            6 -> {
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Same shape as kind 0, with a SinkSignal as the emitted value; the Closeable
                    // is closed only after the emit completes.
                    val sink = firstArg as FlowCollector<Any?>
                    val signal = secondArg as SinkSignal?
                    started = true
                    if (sink.emit(signal, this) === suspended) return suspended
                }
                val callback = thirdArg as Closeable?
                if (callback != null) {
                    callback.close()
                }
                return Unit
            }
            7 -> {
                // Drains the channel; every element flushes pending snapshot changes
                val channel: ReceiveChannel<Any?>
                // cursor is null only on the first entry. On a resume it is the iterator saved in
                // secondArg, and result holds the Boolean from the hasNext call that suspended.
                val cursor: ChannelIterator<Any?>?
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    cursor = secondArg as ChannelIterator<Any?>
                    channel = firstArg as ReceiveChannel<Any?>
                } else {
                    ResultChecks.throwOnFailure(result)
                    channel = thirdArg as Channel<Any?>
                    cursor = null
                }
                try {
                    val current: ChannelIterator<Any?>
                    var hasNext: Any?
                    if (cursor != null) {
                        current = cursor
                        ResultChecks.throwOnFailure(result)
                        // The suspended hasNext delivers its answer through resume, so result
                        // takes the place of the call's return value here.
                        hasNext = result
                    } else {
                        current = (channel as Channel<Any?>).iterator()
                        // Channel and iterator are saved before every hasNext call, so a resume
                        // continues from the same position in the same channel.
                        firstArg = channel
                        secondArg = current
                        started = true
                        hasNext = current.hasNext(this)
                        if (hasNext === suspended) return suspended
                    }
                    while (hasNext as Boolean) {
                        // Elements are taken only as signals; their values are not used.
                        current.next() as Unit
                        // The pending flag is cleared before the global snapshot is checked, and
                        // the modified set is read while holding SnapshotState.LOCK.
                        SnapshotScheduler.pending.set(false)
                        val changed = synchronized(SnapshotState.LOCK) {
                            val modified = SnapshotState.globalSnapshot.modified
                            modified != null && modified.isNotEmpty()
                        }
                        // The global snapshot is advanced only when its modified set exists and is
                        // non-empty; a null or empty set leaves it as is.
                        if (changed) {
                            SnapshotState.advanceGlobalSnapshot()
                        }
                        firstArg = channel
                        secondArg = current
                        started = true
                        hasNext = current.hasNext(this)
                        if (hasNext === suspended) return suspended
                    }
                } catch (e: Throwable) {
                    // On any failure the channel is cancelled first. A CancellationException is
                    // used as the cause directly, anything else is wrapped in one with the failure
                    // as its cause, and the original throwable is rethrown.
                    val cause = e as? CancellationException
                        ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(e) }
                    channel.cancel(cause)
                    throw e
                }
                // Iteration ends when hasNext returns false, and the channel is then cancelled
                // with no cause.
                channel.cancel(null)
                return Unit
            }
            8 -> {
                var outcome: Any? = null
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                        outcome = Unit
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = firstArg as CoroutineScope?
                    val task = secondArg as ScopeTask
                    val input = thirdArg as TaskInput?
                    started = true
                    // task.run receives this instance as its continuation and its return value is
                    // not used, so the first entry always reports suspended; the later resume
                    // checks the result and returns Unit.
                    task.run(scope, input, this)
                    outcome = suspended
                }
                return outcome
            }
            9 -> {
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = firstArg as NestedScope?
                    val flow = secondArg as EventFlow
                    val session = thirdArg as ScrollSession?
                    val collector = BoundLambda(scope, session, 20)
                    // A collector built from the nested scope and the session is passed to
                    // collect, and the body ends when collection ends.
                    started = true
                    if (flow.collect(collector, this) === suspended) return suspended
                }
                return Unit
            }
            10 -> {
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val receiver = firstArg as ScrollReceiver?
                    val session = secondArg as ScrollSession
                    // The receiver is written to the session before the block runs, and the block
                    // gets the session's nestedScope as its receiver.
                    session.receiver = receiver
                    val block = thirdArg as SuspendFunction
                    val nestedScope = session.nestedScope
                    started = true
                    if (block.invoke(nestedScope, this) === suspended) return suspended
                }
                return Unit
            }
            11 -> {
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = firstArg as CoroutineScope?
                    val state = secondArg as ValueProvider?
                    val reader = StateReader(state, 1)
                    // A snapshot flow is built around a reader of the state, and collected values
                    // go to a handler built from the change target and the scope; the body lasts
                    // as long as that collection.
                    val flowBlock = SnapshotFlowBlock(reader, null)
                    val flow = FlowSource(flowBlock, 20)
                    val handler = ValueHandler(thirdArg as ChangeTarget?, scope, 5)
                    started = true
                    if (flow.collect(handler, this) === suspended) return suspended
                }
                return Unit
            }
            12 -> {
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = firstArg as CoroutineScope
                    val block = secondArg as SuspendFunction
                    // scope must be non-null, since the plain cast throws otherwise; the block
                    // runs on a TargetScope built from the shared flow and the scope's
                    // coroutineContext.
                    val targetScope = TargetScope(thirdArg as MutableSharedFlow<Any?>?, scope.coroutineContext)
                    started = true
                    if (block.invoke(targetScope, this) === suspended) return suspended
                }
                return Unit
            }
            else -> {
                val unit = Unit
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val task = firstArg as GestureTask
                    val input = secondArg as GestureInput?
                    val position = (thirdArg as PointerEvent).position
                    started = true
                    // A new GestureTask copies task's source, listener and options, takes this
                    // instance as its completion, gets the input and the pointer position, and is
                    // run directly; this body finishes when that task does. thirdArg must be a
                    // non-null PointerEvent, since only its position is read.
                    val next = GestureTask(task.source, task.listener, task.options, this)
                    next.input = input
                    next.position = position
                    if (next.invokeSuspend(unit) === suspended) return suspended
                }
                return unit
            }
        }
    }
}
