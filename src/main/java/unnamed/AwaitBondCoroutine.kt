/*
 * Suspends until the shared CompletableDeferred completes and returns its value.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred

/** Suspend lambda (kind 0): awaits the bond result. */
class AwaitBondCoroutine(@JvmField val result: CompletableDeferred<Any?>, completion: Continuation?, @JvmField val kind: Int) :
    BaseSuspendLambda(2, completion), SuspendFunction {
    /**
     * The copy keeps the same deferred and kind.
     */
    override fun create(completion: Continuation, value: Any?): Continuation = AwaitBondCoroutine(result, completion, kind)

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        // A failed resume value is rethrown before the deferred is awaited.
        return Suspending.call(completion!!) { this.result.await() }
    }

    /**
     * p2 is the continuation; p1 becomes the value given to create.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p2 as Continuation, p1) as AwaitBondCoroutine).invokeSuspend(Unit)
}
