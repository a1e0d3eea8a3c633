package unnamed

/** A full dump of the board's 64 squares, a8 to h1, '.' for an empty square. */
class BoardSnapshotEvent(time: Long, @JvmField val squares: String) : BoardEvent(time)
