package unnamed

/**
 * The game followed on the board: id is its yyyyMMdd-HHmmss name; positions holds one more entry
 * than moves (the start first), san the moves' notation, reconstructed one flag per move, true for
 * a move inferred rather than seen on the board.
 */
class TrackedGame(
    @JvmField val id: String,
    @JvmField val startedAt: Long,
    @JvmField val positions: List<Position>,
    @JvmField val moves: List<Move>,
    @JvmField val san: List<String>,
    @JvmField val reconstructed: List<Boolean>,
) {
    @get:JvmName("currentPosition")
    val currentPosition: Position get() = positions.last()

    @get:JvmName("status")
    val status: GameStatus by lazy { currentPosition.status() }

    fun position(): Position = currentPosition

    fun result(): GameStatus = status

    /** The game with its last takeBack moves removed, then moves played, each flagged with flag. */
    fun withMoves(takeBack: Int, moves: List<Move>, flag: Boolean): TrackedGame {
        val kept = this.moves.size - takeBack
        val positions = this.positions.take(kept + 1).toMutableList()
        val san = this.san.take(kept).toMutableList()
        for (move in moves) {
            san += positions.last().san(move)
            positions += positions.last().play(move)
        }
        return TrackedGame(id, startedAt, positions, this.moves.take(kept) + moves, san, reconstructed.take(kept) + moves.map { flag })
    }
}
