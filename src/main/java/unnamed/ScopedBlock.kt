package unnamed

import kotlin.math.hypot

/**
 * Kind 7: the text field's gesture loop on the target: a press released within the touch slop of
 * where it went down is a tap, handed to the handler; it runs until cancelled.
 */
class ScopedBlock(
    private val target: GestureTarget?,
    private val config: GestureConfig?,
    private val handler: GestureLambda?,
    completion: Continuation?,
    private val kind: Int
) : BaseSuspendLambda(2, completion), SuspendFunction {
    private var started = false

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p2 as Continuation, p1) as ScopedBlock).invokeSuspend(Unit)

    override fun create(completion: Continuation, value: Any?): Continuation = ScopedBlock(target, config, handler, completion, kind)

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        if (started) return result
        started = true
        check(kind == 7) { "scoped block kind $kind" }
        return Suspending.call(this) { detectTaps(target!!, config!!, handler!!) }
    }

    private suspend fun detectTaps(target: GestureTarget, config: GestureConfig, handler: GestureLambda): Nothing {
        while (true) {
            val down = target.awaitEvent()
            if (!down.pressed) continue
            var up = target.awaitEvent()
            while (up.pressed) up = target.awaitEvent()
            if (hypot(up.x - down.x, up.y - down.y) <= config.touchSlop) handler(up.x, up.y)
        }
    }
}
