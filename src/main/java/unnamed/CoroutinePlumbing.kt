package unnamed

// The coroutine names of the files, as the kotlin and kotlinx.coroutines things they stand for.
typealias Continuation = kotlin.coroutines.Continuation<Any?>
typealias SuspendFunction = (Any?, Any?) -> Any?
typealias SuspendFunction1 = (Any?) -> Any?

object Errors {
    /** Reached after a call that never returns normally, as compiled code throws there. */
    @JvmStatic fun nothingValue(): Nothing = throw ResultChecks.nothingValue()

    @JvmStatic fun unsupportedPolicy(): Nothing = throw UnsupportedOperationException("infinite animation policy")
}
