package unnamed

/** The 64 squares of the board, a8 first and h1 last. */
data class BoardDump(@JvmField val squares: List<BoardField>)
