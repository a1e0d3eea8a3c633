package unnamed

/**
 * The board log's line for event, time first: the board, one square and its piece, or the close.
 */
fun encodeLogLine(event: BoardEvent): String = when (event) {
    is BoardSnapshotEvent -> "${event.time} board ${event.squares}"
    is SquareChangedEvent -> "${event.time} square ${Position.squareName(event.square)} ${event.piece}"
    is LogClosedEvent -> "${event.time} closed"
}
