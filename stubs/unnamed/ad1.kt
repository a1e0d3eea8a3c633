package unnamed

/**
 * Stands in for the UI toolkit's pointer-input helpers under their short names: b is
 * awaitFirstDown, i is waitForUpOrCancellation.
 */
object ad1 {
    /**
     * The first change of the first batch in which every pointer went down (and, if asked, none was
     * consumed).
     */
    suspend fun awaitFirstDown(scope: hc1, requireUnconsumed: Boolean): dw0 {
        while (true) {
            val changes = scope.awaitPointerEvent().a
            if (changes.all { it.changedToDown && !(requireUnconsumed && it.isConsumed) }) return changes[0]
        }
    }

    /**
     * The first change of the batch in which every pointer is up; null when a change was consumed
     * first (a cancel).
     */
    suspend fun waitForUpOrCancellation(scope: hc1): dw0? {
        while (true) {
            val changes = scope.awaitPointerEvent().a
            if (changes.all { !it.d }) return changes[0]
            if (changes.any { it.isConsumed }) return null
        }
    }

    @JvmStatic fun b(scope: hc1, continuation: Continuation, @Suppress("UNUSED_PARAMETER") mask: Int): Any? =
        Suspending.call(continuation) { awaitFirstDown(scope, true) }

    @JvmStatic fun i(scope: hc1, @Suppress("UNUSED_PARAMETER") pass: xv0, continuation: Continuation): Any? =
        Suspending.call(continuation) { waitForUpOrCancellation(scope) }
}
