/*
 * A suspend lambda whose invoke builds a fresh copy through create and starts it. For kind 0 it
 * runs, inside Suspending.call, each change that the context's CompositionParent yields. Any other
 * kind fails the check.
 */
package unnamed

import kotlin.coroutines.coroutineContext

/**
 * Kind 0: the recompose loop: the context's composition parent applies its changes in turn until it
 * is closed.
 */
class RecomposerTask(private val arity: Int, completion: Continuation?, private val kind: Int) : BaseSuspendLambda(arity, completion), SuspendFunction {
    private var started = false

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p2 as Continuation, p1) as RecomposerTask).invokeSuspend(Unit)

    override fun create(completion: Continuation, value: Any?): Continuation = RecomposerTask(arity, completion, kind)

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        // Once started, any later call hands back the result it receives instead of starting the
        // loop again.
        if (started) return result
        started = true
        check(kind == 0) { "recomposer task kind $kind" }
        // The !! throws NullPointerException when the coroutine context holds no
        // CompositionParent.
        return Suspending.call(this) { for (change in coroutineContext[CompositionParent]!!.changes) change.run() }
    }
}
