package unnamed

/** Bytes that formed no message were skipped: the position may be stale. */
data class DesyncMessage(@JvmField val skipped: Int) : BoardMessage
