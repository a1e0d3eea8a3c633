package unnamed

/** A connection made: when, and to which board. */
data class HistoryEntry(@JvmField val time: Long, @JvmField val board: String)
