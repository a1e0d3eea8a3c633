package unnamed

object SuspendCalls {
    /** Runs a suspend lambda with the argument as its value and the caller's continuation. */
    @JvmStatic fun call(function: CoroutineBody, argument: Any?, continuation: Continuation): Any? =
        (function.create(continuation, argument) as CoroutineBody).invokeSuspend(Unit)
}
