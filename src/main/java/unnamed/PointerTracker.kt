package unnamed

/**
 * The pointer a gesture follows: its id (-1 when none is pressed) and last position (a packed
 * offset).
 */
class PointerTracker {
    @JvmField var pointerId = -1L
    @JvmField var position = 0L
}
