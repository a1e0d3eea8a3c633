package unnamed

/**
 * A game as stored on the phone: its UCI moves, the indices of its reconstructed plies, the start
 * FEN (null for the standard start), the board and board logs it came from.
 */
data class ChessConnectGame(
    @JvmField val id: String,
    @JvmField val startedAt: Long,
    @JvmField val updatedAt: Long,
    @JvmField val white: String,
    @JvmField val black: String,
    @JvmField val startFen: String?,
    @JvmField val moves: List<String>,
    @JvmField val reconstructed: List<Int>,
    @JvmField val status: GameStatus,
    @JvmField val boardName: String?,
    @JvmField val logFiles: List<String>,
    @JvmField val archived: Boolean,
    @JvmField val userName: String?,
)
