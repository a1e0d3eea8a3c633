package unnamed

/**
 * The book search: the shortest line of legal moves, at most maxPlies long, that leads from a
 * start position to an observed board. Iterative deepening, cut by a lower bound on the plies
 * still needed and by a budget of searched positions, so an unreachable board fails quickly.
 */
class MoveSearch(@JvmField val maxPlies: Byte) {
    /** The moves from start to board, none when start shows board already, or null. */
    fun find(start: Position, board: String): List<Move>? {
        if (start.board == board) return emptyList()
        if (!canReach(start.board, board)) return null
        val line = ArrayList<Move>()
        val failed = HashMap<String, Int>()
        var budget = BUDGET
        fun search(position: Position, left: Int): Boolean {
            if (position.board == board) return true
            if (pliesNeeded(position, board) > left || --budget < 0) return false
            val key = position.board + position.whiteToMove + position.castling + position.enPassant
            if ((failed[key] ?: -1) >= left) return false
            val moves = position.legalMoves().sortedBy { move ->
                if (board[move.to] == (move.promotion?.let { if (position.whiteToMove) it.uppercaseChar() else it } ?: position.board[move.from])) 0 else 1
            }
            for (move in moves) {
                line += move
                if (search(position.play(move), left - 1)) return true
                line.removeAt(line.lastIndex)
            }
            if (budget >= 0) failed[key] = left
            return false
        }
        for (limit in pliesNeeded(start, board)..maxPlies) {
            if (search(start, limit)) return line
            if (budget < 0) return null
        }
        return null
    }

    /**
     * Pieces are never added: each side keeps at most its pieces and pawns, and its king; no pawn
     * stands on the first or last rank.
     */
    private fun canReach(from: String, to: String): Boolean = listOf(true, false).all { white ->
        val king = if (white) 'K' else 'k'
        to.count { it == king } == 1 && count(to, white, false) <= count(from, white, false) &&
            count(to, white, true) <= count(from, white, true)
    } && (to.take(8) + to.takeLast(8)).none { it == 'p' || it == 'P' }

    private fun count(board: String, white: Boolean, pawnsOnly: Boolean) =
        board.count { it.isLetter() && it.isUpperCase() == white && (!pawnsOnly || it.lowercaseChar() == 'p') }

    /**
     * Each move puts one piece of its side on a square where the board wants it (castling two), or
     * takes one of the pieces the other side must lose, and the sides move in turn.
     */
    private fun pliesNeeded(position: Position, board: String): Int {
        var white = 0
        var black = 0
        var whiteLost = 0
        var blackLost = 0
        for (square in 0 until 64) {
            val wanted = board[square]
            val found = position.board[square]
            if (wanted != '.' && wanted != found) if (wanted.isUpperCase()) white++ else black++
            if (found != '.') if (found.isUpperCase()) whiteLost++ else blackLost++
            if (wanted != '.') if (wanted.isUpperCase()) whiteLost-- else blackLost--
        }
        if (position.castling.any { it.isUpperCase() }) white--
        if (position.castling.any { it.isLowerCase() }) black--
        white = maxOf(white, blackLost)
        black = maxOf(black, whiteLost)
        val first = maxOf(if (position.whiteToMove) white else black, 0)
        val second = maxOf(if (position.whiteToMove) black else white, 0)
        return maxOf(if (first > 0) 2 * first - 1 else 0, 2 * second, if (position.board == board) 0 else 1)
    }

    private companion object {
        const val BUDGET = 10000
    }
}
