package unnamed

/**
 * A pointer-event wait that a timeout may end: the continuation of the wait in progress, if any.
 */
class TimeoutOwner {
    @Volatile var continuation: Continuation? = null
}
