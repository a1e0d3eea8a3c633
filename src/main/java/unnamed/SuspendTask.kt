/*
 * Runs one of many small coroutine bodies from a single continuation class, with the byte variant
 * choosing which body runs and what types the receiver and argument must have. invoke first calls
 * create, which builds a fresh instance with the same variant and argument. For some variants that
 * copy also takes the caller's first parameter as its receiver. invoke then runs invokeSuspend on
 * the copy. invokeSuspend is a two-step state machine driven by the resumed flag: the first pass
 * checks the incoming result, does the variant's work and usually makes one suspending call with
 * the task itself as continuation, while a later resume rethrows any failure carried in result and
 * finishes. The receiver field is also reused to keep values across a suspension, such as the
 * scope in the frame loop or the launched Job while a Deferred is awaited.
 */
package unnamed

import android.view.View
import android.view.textclassifier.TextClassifier
import com.geromey.chessconnect.R
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Coroutine body shared by several suspend lambdas; [variant] selects which one runs.
 */
class SuspendTask : BaseSuspendLambda, SuspendFunction {
    /**
     * Stays false until the first pass is about to hand this task to a suspending call. Once it is
     * true, a later invokeSuspend takes the resume path instead of repeating the work. Only the
     * frame loop of variant 3 sets it again on every iteration.
     */
    @JvmField
    var resumed = false

    /**
     * Chooses the branch in invoke, create and invokeSuspend. create keeps values 0 to 23 as they
     * are and turns every other value into 24, which runs the final else branch of invokeSuspend.
     */
    @JvmField
    val variant: Byte

    /**
     * Fixed for each instance and passed unchanged to every copy made by create. Its expected type
     * depends on variant, so a wrong type fails with ClassCastException at the cast in create or
     * invokeSuspend.
     */
    @JvmField
    val argument: Any?

    @JvmField
    var receiver: Any? = null

    /**
     * Keeps the given receiver. create uses this form for variants whose receiver is fixed when
     * the template is built.
     */
    constructor(
        receiver: Any?,
        argument: Any?,
        completion: Continuation,
        variant: Byte
    ) : super(2, completion) {
        this.variant = variant
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Leaves receiver null. For variants 2, 3, 15, 17, 18 and 23, create fills it right after
     * construction with the value handed to invoke.
     */
    constructor(argument: Any?, completion: Continuation, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.argument = argument
    }

    /**
     * Starts one run. create makes a fresh copy, so this template's resumed flag and receiver are
     * never changed by a run, and invokeSuspend then runs that copy with Unit as the initial
     * result. p2 must be the completion continuation.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.variant
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        when (variant.toInt()) {
            // Variants 2, 12 and 13 report COROUTINE_SUSPENDED to the caller, even when the copy's
            // invokeSuspend returned something else.
            2 -> {
                val scope = p1 as ProducerScope<Any?>
                (this.create(p2 as Continuation, scope) as SuspendTask).invokeSuspend(unit)
                return suspended
            }
            12, 13 -> {
                val scope = p1 as CoroutineScope
                (this.create(p2 as Continuation, scope) as SuspendTask).invokeSuspend(unit)
                return suspended
            }
            // Variant 23 passes p1 through without a cast, because it becomes the value the copy
            // emits.
            23 -> return (this.create(p2 as Continuation, p1) as SuspendTask).invokeSuspend(unit)
            else -> {
                // All other variants require p1 to be a CoroutineScope, even where create ignores
                // it, and pass the copy's result straight back.
                val scope = p1 as CoroutineScope
                return (this.create(p2 as Continuation, scope) as SuspendTask).invokeSuspend(unit)
            }
        }
    }

    /**
     * Builds the per-run copy. Variants 2, 3, 15, 17, 18 and 23 take their receiver from value,
     * which is invoke's first parameter; the rest reuse this instance's receiver and ignore value.
     * Receiver and argument are cast to the variant's types here, so a mismatch fails before any
     * work runs.
     */
    override fun create(completion: Continuation, value: Any?): Continuation {
        val variant = this.variant
        val argument = this.argument
        // Each branch keeps its variant number. The final else branch fixes the number to 24 and
        // expects a CompositionParent receiver and a View argument.
        when (variant.toInt()) {
            0 -> return SuspendTask(receiver as InteractionSourceImpl, argument as InteractionBegin, completion, 0)
            1 -> return SuspendTask(receiver as InteractionSourceImpl, argument as InteractionEnd, completion, 1)
            2 -> {
                val suspendTask = SuspendTask(argument as ListenerSource, completion, 2)
                suspendTask.receiver = value
                return suspendTask
            }
            3 -> {
                val suspendTask = SuspendTask(argument as PopupLayout, completion, 3)
                suspendTask.receiver = value
                return suspendTask
            }
            4 -> return SuspendTask(receiver as Set<*>, argument as MutableState, completion, 4)
            5 -> return SuspendTask(receiver as HandlerTarget, argument as HandlerInput, completion, 5)
            6 -> return SuspendTask(receiver as InteractionSourceImpl, argument as StateHolder, completion, 6)
            7 -> return SuspendTask(receiver as SwipeState, argument as Runnable, completion, 7)
            8 -> return SuspendTask(receiver as TextFieldManager, argument as RectRequester, completion, 8)
            9 -> return SuspendTask(receiver as GestureTarget, argument as TextFieldManager, completion, 9)
            10 -> return SuspendTask(receiver as SharedFlow<Any?>, argument as FlowCollector<Any?>, completion, 10)
            11 -> return SuspendTask(receiver as InteractionSourceImpl, argument as MutableState, completion, 11)
            12 -> return SuspendTask(receiver as GestureTarget, argument as ScopedBlock, completion, 12)
            13 -> return SuspendTask(receiver as StateFlow<Any?>, argument as MutableState, completion, 13)
            14 -> return SuspendTask(receiver as ScrollHolder, argument as SuspendFunction, completion, 14)
            15 -> {
                val suspendTask = SuspendTask(argument as Deferred<Any?>, completion, 15)
                suspendTask.receiver = value
                return suspendTask
            }
            16 -> return SuspendTask(receiver as TextClassifier?, argument as SuspendFunction, completion, 16)
            17 -> {
                val suspendTask = SuspendTask(argument as SuspendFunction, completion, 17)
                suspendTask.receiver = value
                return suspendTask
            }
            18 -> {
                val suspendTask = SuspendTask(argument as InteractionOwner, completion, 18)
                suspendTask.receiver = value
                return suspendTask
            }
            19 -> return SuspendTask(receiver as VelocityEvent, argument as ScrollNode, completion, 19)
            20 -> return SuspendTask(receiver as ResultSink, argument as SourceRequest, completion, 20)
            21 -> return SuspendTask(receiver as RectRequester, argument as RectHolder, completion, 21)
            22 -> return SuspendTask(receiver as AnimationHolder, argument as AnimationSpec, completion, 22)
            23 -> {
                val suspendTask = SuspendTask(argument as FlowCollector<Any?>, completion, 23)
                suspendTask.receiver = value
                return suspendTask
            }
            else -> return SuspendTask(receiver as CompositionParent, argument as View, completion, 24)
        }
    }

    /**
     * Called once from invoke with Unit, and again with the resumed value or failure after a
     * suspension. On the first pass, every branch calls ResultChecks.throwOnFailure before doing
     * any work. It also sets resumed just before its suspending call, so that a later resume takes
     * the resume path.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        var unit: Any? = Unit
        var suspended: Any? = COROUTINE_SUSPENDED
        val argument = this.argument
        when (variant.toInt()) {
            // Emits the InteractionBegin into the source. The result is Unit if emit finishes at
            // once, or COROUTINE_SUSPENDED otherwise. The resume path only checks result and
            // returns Unit.
            0 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source = receiver as InteractionSourceImpl
                    val interaction = argument as InteractionBegin
                    this.resumed = true
                    if (source.emit(interaction, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Same pattern as variant 0, but emits the InteractionEnd instead.
            1 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source = receiver as InteractionSourceImpl
                    val interaction = argument as InteractionEnd
                    this.resumed = true
                    if (source.emit(interaction, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Registers a listener for the producer, then waits on a cancellable call that nothing
            // in this branch resumes. CancelHandler is attached to that call with the producer and
            // the source, so it runs if the call is cancelled.
            2 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val producer = receiver as ProducerScope<Any?>
                    val source = argument as ListenerSource
                    // Stores the producer back in receiver, so the task still holds it after
                    // suspending.
                    receiver = producer
                    this.resumed = true
                    val call = CancellableCall(1, Coroutines.intercepted(this))
                    call.initCancellability()
                    val registry = source.registry
                    val state = registry.state
                    // The registry state is begun before the ListenerEntry is built from it and
                    // published through activeEntry.
                    state.begin()
                    val entry = ListenerEntry(registry, state)
                    registry.activeEntry.set(entry)
                    call.invokeOnCancellation(CancelHandler(producer, source, 0))
                    if (call.getResult() === suspended) {
                        return suspended
                    }
                }
                // Every path that does not return COROUTINE_SUSPENDED ends here: it calls
                // Errors.nothingValue and returns null.
                Errors.nothingValue()
                return null
            }
            // Frame loop that keeps a popup in step with its anchor. The resume branch first
            // handles the frame that was just awaited, using the same comparison as the loop, and
            // then re-enters the loop to wait for the next frame.
            3 -> {
                val resumed = this.resumed
                val scope: CoroutineScope
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = receiver as CoroutineScope
                    ResultChecks.throwOnFailure(result)
                    val popup = argument as PopupLayout
                    // locationOnScreen is the popup's stored array. getLocationOnScreen writes the
                    // anchor's current position into that same array, so after the comparison the
                    // array already holds the position to compare against next time.
                    val location = popup.locationOnScreen
                    if (popup.isAttachedToWindow) {
                        val oldX = location[0]
                        val oldY = location[1]
                        popup.anchorView.getLocationOnScreen(location)
                        // Example: the array holds (100, 200) and the anchor is now at (100, 240).
                        // The y values differ, so onAnchorMoved runs, and the array now holds
                        // (100, 240).
                        if (oldX != location[0] || oldY != location[1]) {
                            popup.onAnchorMoved()
                        }
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = receiver as CoroutineScope
                }
                // Each frame, check whether the anchor moved on screen.
                while (true) {
                    // The loop ends with Unit once the scope is no longer active, for example
                    // after cancellation.
                    if (!ScopeHelpers.isActive(scope)) {
                        return unit
                    }
                    val frameCallback = FrameCallback(9)
                    // receiver is set to the scope before each wait, so the resume branch can cast
                    // it back.
                    receiver = scope
                    this.resumed = true
                    val context = this.context
                    // When FRAME_POLICY is present in the context, no frame is awaited. The loop
                    // ends with the UnsupportedOperationException of unsupportedPolicy.
                    if (context.get(ContextKeys.FRAME_POLICY) != null) {
                        Errors.unsupportedPolicy()
                        break
                    }
                    // Waits for the next frame from the context's frame clock. The task itself is
                    // passed as the continuation for that wait.
                    if (FrameClocks.clockOf(context).awaitFrame(frameCallback, this) === suspended) {
                        return suspended
                    }
                    val popup = argument as PopupLayout
                    val location = popup.locationOnScreen
                    // If the popup is detached, the anchor is not read and the loop waits for
                    // another frame.
                    if (!popup.isAttachedToWindow) {
                        continue
                    }
                    val oldX = location[0]
                    val oldY = location[1]
                    popup.anchorView.getLocationOnScreen(location)
                    if (oldX == location[0] && oldY == location[1]) {
                        continue
                    }
                    popup.onAnchorMoved()
                }
                return null
            }
            // Sets the state to false. If the set has elements, it waits through
            // Coroutines.delay(1000L) and then sets the state to true. An empty set returns at
            // once and leaves the state false.
            4 -> {
                val state = argument as MutableState
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    Tags.DEFAULT
                    state.setValue(false)
                    if ((receiver as Set<*>).isEmpty()) {
                        return unit
                    }
                    this.resumed = true
                    if (Coroutines.delay(1000L, this) === suspended) {
                        return suspended
                    }
                }
                // Reached straight after a delay that did not suspend, or on resume after the
                // delay. A failure carried in result throws first, so in that case the state stays
                // false.
                Tags.DEFAULT
                state.setValue(true)
                return unit
            }
            // Delegates to Helpers.handle with the target and input. Any value handle returns
            // other than COROUTINE_SUSPENDED is replaced by Unit.
            5 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val target = receiver as HandlerTarget
                    val input = argument as HandlerInput
                    this.resumed = true
                    if (Helpers.handle(target, input, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Collects the source's interactions with a CollectorLambda around the StateHolder.
            // The return value of EventFlow.collect is ignored, and the first pass always reports
            // COROUTINE_SUSPENDED.
            6 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val flow = (receiver as InteractionSourceImpl).interactions
                    val collector = CollectorLambda(argument as StateHolder, 1)
                    this.resumed = true
                    EventFlow.collect(flow, collector, this)
                    unit = suspended
                }
                return unit
            }
            // Settles the swipe: animates the offset back to zero, then hides the controller and
            // runs the Runnable.
            7 -> {
                val swipeState = receiver as SwipeState
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val animator = swipeState.animator
                    this.resumed = true
                    // animateBy receives the negated offset. For example, an offset of 120f gives
                    // animateBy(-120f), which lands at 0f.
                    val outcome = animator.animateBy(0.0f - animator.offset, this)
                    // Any outcome other than a suspension counts as Unit. Only a real suspension
                    // returns early; otherwise the hide and the callback run in this same call, or
                    // after the resume.
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        return suspended
                    }
                }
                (swipeState.controller.visibility as ObservableState).setValue(false)
                (argument as Runnable).run()
                return unit
            }
            // Scrolls the cursor into view. The upper 32 bits of the packed selection give an
            // offset in the original text, which the mapping converts to the transformed text.
            8 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val manager = receiver as TextFieldManager
                    val mapping = manager.offsetMapping
                    val selection = manager.currentValue().selection
                    TextRanges.EMPTY
                    val offset = mapping.originalToTransformed((selection shr 32).toInt())
                    // The !! throws NullPointerException when there is no layout holder or it has
                    // no layout result, and the run ends with that failure.
                    val layoutResult = manager.layoutHolder?.layoutResult()!!
                    val layout = layoutResult.layout
                    // coerceIn keeps the offset a valid cursor position. With a text length of 5,
                    // an offset of 7 becomes 5 and -1 becomes 0.
                    val bounds = layout.cursorRect(
                        offset.coerceIn(0, layout.input.annotatedText.text.length)
                    )
                    val requester = argument as RectRequester
                    this.resumed = true
                    if (requester.bringIntoView(bounds, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Runs a gesture handler for the text field. A GestureLambda on the manager is wrapped
            // in a ScopedBlock with the target and GestureDefaults.CONFIG and run inside
            // ScopeHelpers.coroutineScope. Any outcome that is not a suspension becomes Unit.
            9 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val target = receiver as GestureTarget
                    val manager = argument as TextFieldManager
                    val handler = GestureLambda(manager, 1)
                    this.resumed = true
                    val config = GestureDefaults.CONFIG
                    val outcome = ScopeHelpers.coroutineScope(ScopedBlock(target, config, handler, null, 7), this)
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Forwards the shared flow to the given collector through an EventCollector. A
            // SharedFlow's collect never completes normally, and this first pass returns
            // COROUTINE_SUSPENDED without checking what collect returned.
            10 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source = receiver as SharedFlow<Any?>
                    val collector = EventCollector(argument as FlowCollector<Any?>, 1)
                    this.resumed = true
                    source.collect(collector, this)
                    unit = suspended
                }
                return unit
            }
            // Collects the source's interactions with a FlowCollectorLambda. The first pass always
            // reports COROUTINE_SUSPENDED, and a resume returns Unit after checking result.
            11 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // A new list per run, handed to the collector together with the MutableState.
                    val list = ArrayList<Any?>()
                    val flow = (receiver as InteractionSourceImpl).interactions
                    val collector = FlowCollectorLambda(list, argument as MutableState, 3)
                    this.resumed = true
                    EventFlow.collect(flow, collector, this)
                    unit = suspended
                }
                return unit
            }
            // Hands the scope and block to Launchers.run and reports COROUTINE_SUSPENDED on the
            // first pass. A resume ends in Errors.nothingValue and returns null, so this branch
            // never yields Unit.
            12 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    } else {
                        ResultChecks.throwOnFailure(result)
                        Errors.nothingValue()
                    }
                    suspended = null
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as GestureTarget
                    val block = argument as ScopedBlock
                    this.resumed = true
                    Launchers.run(scope, block, this)
                }
                return suspended
            }
            // Mirrors the StateFlow into the MutableState through a CollectorLambda. A StateFlow's
            // collect never completes normally, so any path that gets past collect ends in
            // Errors.nothingValue.
            13 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source: Flow<Any?> = receiver as StateFlow<Any?>
                    val collector = CollectorLambda(argument as MutableState, 2)
                    this.resumed = true
                    if (source.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                Errors.nothingValue()
                return null
            }
            // Runs the block as a scroll through the holder's scroll logic with
            // MutationPriority.UserInput. The result is Unit unless the scroll suspends.
            14 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scrollLogic = (receiver as ScrollHolder).scrollLogic
                    val block = argument as SuspendFunction
                    this.resumed = true
                    if (scrollLogic.scroll(MutationPriority.UserInput, block, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Awaits the Deferred while a BackgroundTask job runs in the caller's scope. The job
            // is cancelled on every exit once it exists: after a value arrives, on an immediate
            // failure, and on a failed resume.
            15 -> {
                val resumed = this.resumed
                val job: Job
                var outcome: Any? = null
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, receiver holds the Job, having replaced the scope before the
                    // suspension.
                    job = receiver as Job
                    try {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } catch (e: Throwable) {
                        job.cancel(null)
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // launch runs before the try block, so a failure in launch itself leaves no
                    // job to cancel.
                    job = Coroutines.launch(receiver as CoroutineScope, null, BackgroundTask(2, null), 3)
                    try {
                        val awaitable = argument as Deferred<Any?>
                        receiver = job
                        this.resumed = true
                        outcome = awaitable.await(this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        job.cancel(null)
                        throw e
                    }
                }
                job.cancel(null)
                // The awaited value becomes the result. For example, a Deferred completed with 42
                // makes this run return 42 after the job is cancelled.
                suspended = outcome
                return suspended
            }
            // Runs the block only when the classifier is non-null; with null, the branch returns
            // null without calling it. Otherwise the block's value, or COROUTINE_SUSPENDED, is
            // returned as it is, and a resume returns result.
            16 -> {
                var outcome: Any? = null
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val classifier = receiver as TextClassifier?
                    if (classifier != null) {
                        val block = argument as SuspendFunction
                        this.resumed = true
                        outcome = block.invoke(classifier, this)
                        if (outcome === suspended) {
                            outcome = suspended
                        }
                    }
                }
                return outcome
            }
            // Invokes the block with the scope. The block's own value is replaced by Unit unless
            // it suspended.
            17 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as CoroutineScope
                    val block = argument as SuspendFunction
                    this.resumed = true
                    if (block.invoke(scope, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Collects the owner's interactions with a collector that holds both the owner and the
            // scope. The first pass always reports COROUTINE_SUSPENDED.
            18 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as CoroutineScope
                    val owner = argument as InteractionOwner
                    val flow = owner.interactionSource.interactions
                    val collector = FlowCollectorLambda(owner, scope, 4)
                    this.resumed = true
                    EventFlow.collect(flow, collector, this)
                    unit = suspended
                }
                return unit
            }
            // Flings the scroll logic with the event's velocity, negated when reverse is set.
            19 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val event = receiver as VelocityEvent
                    val sign: Float = if (event.reverse) -1.0f else 1.0f
                    val scrollLogic = (argument as ScrollNode).scrollLogic
                    val velocity = event.velocity
                    // The velocity packs two floats into one long; flip both when reversed.
                    val x = Float.fromBits((velocity shr 32).toInt()) * sign
                    val y = Float.fromBits((velocity and 0xffffffffL).toInt()) * sign
                    // Repacks x into the upper 32 bits and y into the lower 32 bits, the same
                    // layout they were read from. For example, (3f, -2f) with reverse becomes
                    // (-3f, 2f); without reverse it passes through unchanged.
                    val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                    this.resumed = true
                    if (scrollLogic.fling(packed, false, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Converts the request and passes it to the sink without suspending, so the first pass
            // returns Unit. The sink must be a ResultSinkImpl, or the cast throws
            // ClassCastException.
            20 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val sink = receiver as ResultSink
                    val converted = Helpers.convert(argument as SourceRequest)
                    this.resumed = true
                    (sink as ResultSinkImpl).accept(converted)
                    if (unit === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Brings the holder's rect into view through the requester. The rect must be a Bounds,
            // or the cast throws.
            21 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val requester = receiver as RectRequester
                    val bounds = (argument as RectHolder).rect as Bounds
                    this.resumed = true
                    if (requester.bringIntoView(bounds, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Drives the holder's animator to the target with the given spec through
            // AnimatedValue.animateTo. The result is Unit or COROUTINE_SUSPENDED.
            22 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val animator = (receiver as AnimationHolder).animator as AnimatedValue
                    // Always animates to 0.0f. Only the AnimationSpec varies between instances.
                    val target: Float = 0.0f
                    val config = argument as AnimationSpec
                    this.resumed = true
                    if (AnimatedValue.animateTo(animator, target, config, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Emits the single value that create stored as receiver, which is the first parameter
            // passed to invoke.
            23 -> {
                val pending = receiver
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val collector = argument as FlowCollector<Any?>
                    // The field is cleared before emit while the value stays in pending, so the
                    // task holds no reference to it during the suspension.
                    receiver = null
                    this.resumed = true
                    if (collector.emit(pending, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            else -> {
                val parent = receiver as CompositionParent
                val view = argument as View
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        if (ViewTags.compositionContextOf(view) === parent) {
                            view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                        }
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        // resumed is set inside the try block, so an immediate throw from
                        // withContext clears the tag in the same way as a failed resume.
                        this.resumed = true
                        val outcome = Coroutines.withContext(parent.effectContext, RecomposerTask(2, null, 0), this)
                        if ((if (outcome !== suspended) unit else outcome) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        if (ViewTags.compositionContextOf(view) === parent) {
                            view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                        }
                        throw e
                    }
                }
                // Clear the view's composition context tag once the work has finished.
                if (ViewTags.compositionContextOf(view) === parent) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                return unit
            }
        }
    }
}
