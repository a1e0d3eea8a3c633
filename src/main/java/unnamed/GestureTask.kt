package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** A gesture listener's run: calls the listener with its input and the pointer position. */
class GestureTask(val source: Any?, val listener: suspend GestureInput?.(Long) -> Unit, val options: Any?, completion: Continuation?) :
    BaseSuspendLambda(1, completion) {
    var input: GestureInput? = null
    var position = 0L
    private var started = false

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        if (started) return Unit
        started = true
        val outcome = Suspending.call(this) { listener(input, position) }
        return if (outcome === COROUTINE_SUSPENDED) outcome else Unit
    }
}
