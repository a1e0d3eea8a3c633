package unnamed

/** What the board reported, at time (ms since the epoch). */
sealed class BoardEvent(@JvmField val time: Long)
