package unnamed

/**
 * Keeps the moves that can belong to a change of the given squares. Mode 0 (a first move): its
 * from-square changed. Mode 1 (a move that ends the change): its from-square changed, and its
 * to-square too unless it captures, since a recapture can restore what stood there.
 */
class SquareFilter(@JvmField val squares: Set<*>, @JvmField val mode: Byte) {
    fun accepts(move: Move, position: Position): Boolean =
        move.from in squares && (mode.toInt() == 0 || move.to in squares || position.board[move.to] != '.')
}
