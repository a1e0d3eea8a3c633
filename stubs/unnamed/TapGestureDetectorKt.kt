package unnamed

/**
 * Stands in for the UI toolkit's pointer-input helpers awaitFirstDown and waitForUpOrCancellation,
 * each also in the form that takes the continuation by hand.
 */
object TapGestureDetectorKt {
    /**
     * The first change of the first batch in which every pointer went down (and, if asked, none was
     * consumed).
     */
    suspend fun awaitFirstDown(scope: AwaitPointerEventScope, requireUnconsumed: Boolean): PointerInputChange {
        while (true) {
            val changes = scope.awaitPointerEvent().changes
            if (changes.all { it.changedToDown && !(requireUnconsumed && it.isConsumed) }) return changes[0]
        }
    }

    /**
     * The first change of the batch in which every pointer is up; null when a change was consumed
     * first (a cancel).
     */
    suspend fun waitForUpOrCancellation(scope: AwaitPointerEventScope): PointerInputChange? {
        while (true) {
            val changes = scope.awaitPointerEvent().changes
            if (changes.all { !it.pressed }) return changes[0]
            if (changes.any { it.isConsumed }) return null
        }
    }

    @JvmStatic fun awaitFirstDown(scope: AwaitPointerEventScope, continuation: Continuation, @Suppress("UNUSED_PARAMETER") mask: Int): Any? =
        Suspending.call(continuation) { awaitFirstDown(scope, true) }

    @JvmStatic fun waitForUpOrCancellation(scope: AwaitPointerEventScope, @Suppress("UNUSED_PARAMETER") pass: PointerEventPass, continuation: Continuation): Any? =
        Suspending.call(continuation) { waitForUpOrCancellation(scope) }
}
