/*
 * Suspends its coroutine in awaitCancellation on its first resume and returns any later resume
 * value as is.
 */
package unnamed

import kotlinx.coroutines.awaitCancellation

/** A background job that keeps running until it is cancelled. */
class BackgroundTask(private val arity: Int, completion: Continuation?) : BaseSuspendLambda(arity, completion), SuspendFunction {
    private var started = false

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p2 as Continuation, p1) as BackgroundTask).invokeSuspend(Unit)

    override fun create(completion: Continuation, value: Any?): Continuation = BackgroundTask(arity, completion)

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        // On a resume after the first, the value is returned instead of suspending again.
        if (started) return result
        started = true
        // awaitCancellation never returns normally, so the job ends only by cancellation.
        return Suspending.call(this) { awaitCancellation() }
    }
}
