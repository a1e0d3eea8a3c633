/*
 * Waits durationMs and then resumes the owner's stored continuation, if it has one, with an
 * ElapsedSignal carrying that duration. invoke runs a fresh copy from create, and invokeSuspend
 * moves through labels 0, 1 and 2 so each resume continues after the delay that suspended.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class DelayedTask(
    val durationMs: Long,
    val owner: TimeoutOwner,
    completion: Continuation?
) : BaseSuspendLambda(2, completion),
    SuspendFunction {

    /**
     * 0 before any delay, 1 while the first delay is pending, 2 while the final 8 ms delay is
     * pending; any other value throws on entry.
     */
    var label: Byte = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        return (create(p2 as Continuation?, scope) as DelayedTask).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation?, value: Any?): Continuation {
        return DelayedTask(durationMs, owner, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        val durationMs = this.durationMs
        val suspended = COROUTINE_SUSPENDED
        // Waits in two steps: all but the last 8 ms, then the last 8 ms
        run waiting@{
            if (label.toInt() != 0) {
                if (label.toInt() != 1) {
                    if (label.toInt() == 2) {
                        ResultChecks.throwOnFailure(result)
                        return@waiting
                    }
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
            } else {
                ResultChecks.throwOnFailure(result)
                this.label = 1
                // For durationMs 100 this waits 92 ms, then 8 ms more, 100 ms in all.
                if (Coroutines.delay(durationMs - 8L, this) === suspended) return suspended
            }
            this.label = 2
            if (Coroutines.delay(8L, this) === suspended) return suspended
        }
        // When the owner has no continuation, nothing is resumed and the body still returns Unit.
        val continuation = owner.continuation
        if (continuation != null) {
            val signal = ElapsedSignal(durationMs)
            continuation.resumeWith(WrappedResult(signal))
        }
        return Unit
    }
}
