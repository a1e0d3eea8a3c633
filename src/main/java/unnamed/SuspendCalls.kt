package unnamed

object SuspendCalls {
    /** Calls a suspend function of one argument with the caller's continuation. */
    @JvmStatic fun call(function: SuspendFunction, argument: Any?, continuation: Continuation): Any? = function(argument, continuation)
}
