package unnamed

/** One square of the board: its piece as a FEN letter, null when empty. */
data class BoardField(@JvmField val piece: Char?)
