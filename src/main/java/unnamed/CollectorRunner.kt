/*
 * Emits one value into a FlowCollector as a suspendable body, in one of three variants selected by
 * variant. Variant 0 wraps channel in a ReleaseEvent before emitting it, while variants 1 and 2
 * emit channel itself and behave the same. started records whether emit has already been called.
 * The first invokeSuspend sets it and emits, and a resumption after a suspended emit only rethrows
 * a failure and returns Unit. create and invoke carry the variant over to a fresh instance for
 * every call.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CollectorRunner : BaseSuspendLambda, SuspendFunction {
    /**
     * Stays false until the first run emits; after that, a call to invokeSuspend is treated as a
     * resume.
     */
    var started: Boolean = false
    val variant: Byte
    val channel: PressEvent
    val collector: FlowCollector<Any?>

    /**
     * Builds variant 0. The argument order, with channel before collector, is what tells it apart
     * from the other constructor.
     */
    constructor(channel: PressEvent, collector: FlowCollector<Any?>, completion: Continuation) : super(2, completion) {
        variant = 0
        this.channel = channel
        this.collector = collector
    }

    /**
     * Builds variant 1 or 2 from the explicit variant byte.
     */
    constructor(collector: FlowCollector<Any?>, channel: PressEvent, completion: Continuation, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.collector = collector
        this.channel = channel
    }

    override fun create(completion: Continuation, value: Any?): Continuation {
        val channel = this.channel
        val collector = this.collector
        when (variant.toInt()) {
            0 -> return CollectorRunner(channel, collector, completion)
            // Any variant other than 0 and 1 is rebuilt as 2, which runs the same code as 1.
            1 -> return CollectorRunner(collector, channel, completion, 1.toByte())
            else -> return CollectorRunner(collector, channel, completion, 2.toByte())
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Stays Unit unless emit suspends; in that case COROUTINE_SUSPENDED is returned so the
        // caller waits for a resume.
        var outcome: Any? = Unit
        val channel = this.channel
        val collector = this.collector
        val suspended = COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val resumed = this.started
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Variant 0 sends a ReleaseEvent built from the stored PressEvent rather than
                    // the PressEvent itself.
                    val release = ReleaseEvent(channel)
                    // Set before emit so that, if emit suspends, the resume takes the
                    // failure-check branch instead of emitting again.
                    this.started = true
                    if (collector.emit(release, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val resumed = this.started
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Same ordering as in variant 0: the flag is set first, so a resumed call
                    // never emits a second time.
                    this.started = true
                    if (collector.emit(channel, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val resumed = this.started
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    this.started = true
                    if (collector.emit(channel, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val unit = Unit
        val coroutineScope = value as CoroutineScope
        val continuation = completion as Continuation
        // All three branches build a fresh instance for the variant and run it with Unit; the
        // scope is only passed to create.
        when (variant.toInt()) {
            0 -> return (create(continuation, coroutineScope) as CollectorRunner).invokeSuspend(unit)
            1 -> return (create(continuation, coroutineScope) as CollectorRunner).invokeSuspend(unit)
            else -> return (create(continuation, coroutineScope) as CollectorRunner).invokeSuspend(unit)
        }
    }
}
