package unnamed

/** The board's full position (its answer to a position request). */
data class BoardDumpMessage(@JvmField val board: BoardDump) : BoardMessage
