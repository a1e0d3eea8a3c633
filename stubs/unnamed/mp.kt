package unnamed

/**
 * Stands in for a UI toolkit pointer-input helper under its short name: k waits for the first
 * down, consumed or not.
 */
object mp {
    @JvmStatic fun k(scope: hc1, continuation: Continuation): Any? =
        Suspending.call(continuation) { ad1.awaitFirstDown(scope, false) }
}
