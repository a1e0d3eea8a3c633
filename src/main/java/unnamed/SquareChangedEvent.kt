package unnamed

/** One square (a8 = 0 to h1 = 63) now holds piece, '.' when it was emptied. */
class SquareChangedEvent(time: Long, @JvmField val square: Int, @JvmField val piece: Char) : BoardEvent(time)
