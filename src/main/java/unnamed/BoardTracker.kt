package unnamed

/**
 * Keeps the board's 64 squares from its events and follows the game on them through a
 * PositionTracker (state): a full dump is a stable board, a single square change is not.
 */
class BoardTracker {
    val state = PositionTracker()
    var boardSquares: String? = null
        private set

    @Suppress("UNCHECKED_CAST")
    fun feed(event: BoardEvent): List<GameEvent> {
        val squares = when (event) {
            is BoardSnapshotEvent -> event.squares
            is SquareChangedEvent -> boardSquares?.let { it.substring(0, event.square) + event.piece + it.substring(event.square + 1) }
            is LogClosedEvent -> null
        } ?: return emptyList()
        boardSquares = squares
        return state.updatePosition(squares, event.time, event is BoardSnapshotEvent) as List<GameEvent>
    }
}
