/*
 * Holds an immutable chess position and derives everything from its board string. pseudoMoves
 * generates moves by piece rules, and legalMoves drops those that leave the mover's king attacked
 * by replaying each through play. status and san build on legalMoves. play returns a new Position
 * with updated castling rights, en passant square and both move counters. isAttacked scans outward
 * from one square, so check tests need no move list.
 */
package unnamed

/**
 * A chess position. Squares run from a8 (0) to h1 (63), rank by rank, with FEN piece letters and
 * '.' for an empty square; castling holds the rights left out of "KQkq", enPassant the square a
 * pawn may be taken on, or -1.
 */
class Position(
    @get:JvmName("board") val board: String,
    @JvmField val whiteToMove: Boolean,
    @JvmField val castling: String = "",
    @JvmField val enPassant: Int = -1,
    @JvmField val halfMoves: Int = 0,
    @JvmField val fullMoves: Int = 1,
) {
    fun toSquareString(): String = board

    fun toBoardString(): String = board

    /**
     * Writes the six FEN fields. An empty castling string and a negative enPassant both become
     * "-", which fromFen reads back as the same values.
     */
    fun toFen(): String {
        val placement = MoveText.format(board)
        val ep = if (enPassant < 0) "-" else squareName(enPassant)
        return "$placement ${if (whiteToMove) 'w' else 'b'} ${castling.ifEmpty { "-" }} $ep $halfMoves $fullMoves"
    }

    /** The position as its FEN, for the log. */
    fun describe(): String = toFen()

    /**
     * Returns '#' for any off-board file or row. The walks in isAttacked and pseudoMoves stop on
     * it, and isOwn treats it as nobody's piece.
     */
    private fun at(file: Int, row: Int): Char =
        if (file in 0..7 && row in 0..7) board[row * 8 + file] else '#'

    private fun isOwn(piece: Char, white: Boolean) = piece.isLetter() && piece.isUpperCase() == white

    /** Whether a piece of the given side attacks the square. */
    fun isAttacked(square: Int, byWhite: Boolean): Boolean {
        val file = square % 8
        val row = square / 8
        // This is the offset from uppercase to lowercase letters, so 'P' + case is the attacker's
        // pawn letter for either side.
        val case = if (byWhite) 0 else 'a' - 'A'
        // Row indices grow toward rank 1, so a white pawn attacking this square stands at row + 1
        // and a black one at row - 1.
        val pawnRow = if (byWhite) row + 1 else row - 1
        if (at(file - 1, pawnRow) == 'P' + case || at(file + 1, pawnRow) == 'P' + case) return true
        for (i in 0 until 8) {
            if (at(file + KNIGHT_FILES[i], row + KNIGHT_ROWS[i]) == 'N' + case) return true
            val df = KING_FILES[i]
            val dr = KING_ROWS[i]
            if (at(file + df, row + dr) == 'K' + case) return true
            var distance = 1
            // Skips empty squares along the direction, so the first piece or the '#' edge ends the
            // ray. Even indices are straight rays (rook or queen) and odd ones diagonal (bishop or
            // queen).
            while (at(file + df * distance, row + dr * distance) == '.') distance++
            val found = at(file + df * distance, row + dr * distance)
            if (found == (if (i % 2 == 0) 'R' else 'B') + case || found == 'Q' + case) return true
        }
        return false
    }

    /**
     * Tests whether the king of the side to move is attacked.
     */
    fun isCheck(): Boolean = isAttackedKing(whiteToMove)

    /**
     * Generates moves by each piece's rules without asking whether the mover's own king is left
     * attacked; legalMoves adds that test.
     */
    private fun pseudoMoves(): List<Move> {
        val moves = ArrayList<Move>()
        for (from in 0 until 64) {
            val piece = board[from]
            if (!isOwn(piece, whiteToMove)) continue
            val file = from % 8
            val row = from / 8
            fun target(df: Int, dr: Int) = (row + dr) * 8 + file + df
            // Walks each chosen direction. It stops before an own piece or the edge, adds a
            // capture and stops on an enemy piece, and stops after one step when slide is false
            // (knight, king).
            fun steps(files: IntArray, rows: IntArray, directions: IntProgression, slide: Boolean) {
                for (i in directions) {
                    val df = files[i]
                    val dr = rows[i]
                    var distance = 1
                    while (true) {
                        val found = at(file + df * distance, row + dr * distance)
                        if (found == '#' || isOwn(found, whiteToMove)) break
                        moves += Move(from, target(df * distance, dr * distance))
                        if (found != '.' || !slide) break
                        distance++
                    }
                }
            }
            when (piece.lowercaseChar()) {
                'p' -> {
                    // White pawns move toward row 0. For example, e2 is 52, and one step is
                    // target(0, -1) = 44, which is e3.
                    val forward = if (whiteToMove) -1 else 1
                    val lastRow = if (whiteToMove) 0 else 7
                    fun add(to: Int) {
                        // On the last row this adds one move per promotion piece, as lowercase
                        // letters that play converts to the mover's case.
                        if (to / 8 == lastRow) "qrbn".forEach { moves += Move(from, to, it) } else moves += Move(from, to)
                    }
                    if (at(file, row + forward) == '.') {
                        add(target(0, forward))
                        val startRow = if (whiteToMove) 6 else 1
                        // The double step can never land on the last row, so it bypasses add.
                        if (row == startRow && at(file, row + 2 * forward) == '.') moves += Move(from, target(0, 2 * forward))
                    }
                    for (df in intArrayOf(-1, 1)) {
                        val found = at(file + df, row + forward)
                        if (found == '#') continue
                        val to = target(df, forward)
                        // A diagonal counts when an enemy piece stands there or when it is the en
                        // passant square, which is empty.
                        if (isOwn(found, !whiteToMove) || to == enPassant) add(to)
                    }
                }
                'n' -> steps(KNIGHT_FILES, KNIGHT_ROWS, 0..7, false)
                'b' -> steps(KING_FILES, KING_ROWS, 1..7 step 2, true)
                'r' -> steps(KING_FILES, KING_ROWS, 0..6 step 2, true)
                'q' -> steps(KING_FILES, KING_ROWS, 0..7, true)
                'k' -> {
                    steps(KING_FILES, KING_ROWS, 0..7, false)
                    val rights = if (whiteToMove) castling.filter { it.isUpperCase() } else castling.filter { it.isLowerCase() }
                    val rook = if (whiteToMove) 'R' else 'r'
                    val home = if (whiteToMove) 60 else 4
                    // The king must stand on its start square (e1 = 60, e8 = 4), must not be in
                    // check, and the square it crosses must not be attacked. The landing square is
                    // tested later by legalMoves, which replays the move.
                    if (from == home && !isAttacked(home, !whiteToMove)) {
                        if (rights.any { it.lowercaseChar() == 'k' } && board[home + 1] == '.' && board[home + 2] == '.' &&
                            board[home + 3] == rook && !isAttacked(home + 1, !whiteToMove)
                        ) {
                            moves += Move(home, home + 2)
                        }
                        if (rights.any { it.lowercaseChar() == 'q' } && board[home - 1] == '.' && board[home - 2] == '.' &&
                            board[home - 3] == '.' && board[home - 4] == rook && !isAttacked(home - 1, !whiteToMove)
                        ) {
                            moves += Move(home, home - 2)
                        }
                    }
                }
            }
        }
        return moves
    }

    /** The legal moves, only those the filter accepts when one is given. */
    fun legalMoves(filter: SquareFilter? = null): List<Move> =
        pseudoMoves().filter { (filter == null || filter.accepts(it, this)) && !play(it).isAttackedKing(whiteToMove) }

    /**
     * A board without that side's king counts as not attacked.
     */
    private fun isAttackedKing(white: Boolean): Boolean {
        val king = board.indexOf(if (white) 'K' else 'k')
        return king >= 0 && isAttacked(king, !white)
    }

    /** The position after the move, which is assumed to be legal here. */
    fun play(move: Move): Position {
        // Works on a copy of the square characters and builds a new Position, leaving this one
        // untouched.
        val squares = board.toCharArray()
        val piece = squares[move.from]
        val pawn = piece.lowercaseChar() == 'p'
        val capture = squares[move.to] != '.' || (pawn && move.to == enPassant)
        // For en passant, the taken pawn sits one row behind the target square. For example, white
        // capturing onto d6 (19) empties 27 (d5).
        if (pawn && move.to == enPassant) squares[move.to + if (whiteToMove) 8 else -8] = '.'
        // A king moving two files right is king-side castling, so the rook hops from from + 3 to
        // from + 1. For White that is 63 to 61.
        if (piece.lowercaseChar() == 'k' && move.to - move.from == 2) {
            squares[move.from + 1] = squares[move.from + 3]
            squares[move.from + 3] = '.'
        }
        // Queen-side castling moves the rook from from - 4 to from - 1. For White that is 56 to
        // 59.
        if (piece.lowercaseChar() == 'k' && move.from - move.to == 2) {
            squares[move.from - 1] = squares[move.from - 4]
            squares[move.from - 4] = '.'
        }
        // A promotion letter takes the mover's case; otherwise the moving piece itself lands on
        // to.
        squares[move.to] = move.promotion?.let { if (whiteToMove) it.uppercaseChar() else it } ?: piece
        squares[move.from] = '.'
        val touched = setOf(move.from, move.to)
        // Drops every right whose king or rook square the move leaves or lands on. So a king move
        // ends both of its side's rights, and taking the rook on h8 (7) ends 'k'. Each castling
        // letter must be a key of CASTLING_SQUARES, or getValue throws.
        val rights = castling.filter { right -> CASTLING_SQUARES.getValue(right).none { it in touched } }
        // The en passant square is set only after a two-row pawn step: e2 (52) to e4 (36) gives
        // 44, which is e3. The half-move clock resets on pawn moves and captures, and the
        // full-move number grows after Black moves.
        return Position(
            String(squares),
            !whiteToMove,
            rights,
            if (pawn && Math.abs(move.to - move.from) == 16) (move.from + move.to) / 2 else -1,
            if (pawn || capture) 0 else halfMoves + 1,
            if (whiteToMove) fullMoves else fullMoves + 1,
        )
    }

    /** Mate for either side, stalemate as a draw, or ongoing. */
    fun status(): GameStatus = when {
        // No legal moves without check is stalemate; with check, the side to move is mated.
        legalMoves().isNotEmpty() -> GameStatus.ONGOING
        !isCheck() -> GameStatus.DRAW
        whiteToMove -> GameStatus.BLACK_WINS
        else -> GameStatus.WHITE_WINS
    }

    /** The move in standard algebraic notation, with + or # when it checks or mates. */
    fun san(move: Move): String {
        val piece = board[move.from].uppercaseChar()
        val text = StringBuilder()
        // A king moving two squares is castling, and moving toward higher indices is the king
        // side.
        if (piece == 'K' && Math.abs(move.to - move.from) == 2) {
            text.append(if (move.to > move.from) "O-O" else "O-O-O")
        } else {
            val capture = board[move.to] != '.' || (piece == 'P' && move.to == enPassant)
            if (piece == 'P') {
                // Pawn captures begin with the file letter of the from square, as in "exd5".
                if (capture) text.append(squareName(move.from)[0])
            } else {
                text.append(piece)
                // Other legal moves by an identical piece to the same square force disambiguation.
                // The file is used if no rival shares it, else the rank, else the full square. For
                // example, knights on b1 and f1 both reaching d2 give "Nbd2".
                val rivals = legalMoves().filter {
                    it.to == move.to && it.from != move.from && board[it.from] == board[move.from]
                }
                if (rivals.isNotEmpty()) {
                    val name = squareName(move.from)
                    when {
                        rivals.none { it.from % 8 == move.from % 8 } -> text.append(name[0])
                        rivals.none { it.from / 8 == move.from / 8 } -> text.append(name[1])
                        else -> text.append(name)
                    }
                }
            }
            if (capture) text.append('x')
            text.append(squareName(move.to))
            if (move.promotion != null) text.append('=').append(move.promotion.uppercaseChar())
        }
        val after = play(move)
        // Plays the move to test for check, and a checked position with no replies is mate.
        if (after.isCheck()) text.append(if (after.legalMoves().isEmpty()) '#' else '+')
        return text.toString()
    }

    companion object {
        private val KNIGHT_FILES = intArrayOf(1, 2, 2, 1, -1, -2, -2, -1)
        private val KNIGHT_ROWS = intArrayOf(2, 1, -1, -2, -2, -1, 1, 2)
        /** The eight directions, straight ones at even indices. */
        private val KING_FILES = intArrayOf(1, 1, 0, -1, -1, -1, 0, 1)
        private val KING_ROWS = intArrayOf(0, 1, 1, 1, 0, -1, -1, -1)
        /** The squares whose king or rook moving, or being taken, ends each castling right. */
        private val CASTLING_SQUARES = mapOf('K' to listOf(60, 63), 'Q' to listOf(60, 56), 'k' to listOf(4, 7), 'q' to listOf(4, 0))

        /**
         * The file comes from square % 8 and the rank from '8' minus the row. So 60 gives "e1" and
         * 0 gives "a8".
         */
        @JvmStatic
        fun squareName(square: Int): String = "${'a' + square % 8}${'8' - square / 8}"

        @JvmStatic
        fun fromFen(fen: String): Position {
            // Splits on any run of whitespace. Only the placement field is required, and missing
            // later fields take defaults.
            val fields = fen.trim().split(Regex("\\s+"))
            val squares = StringBuilder()
            for (c in fields[0]) {
                when {
                    // A digit expands into that many '.' squares and '/' is skipped. The check
                    // below only enforces a total of 64 squares.
                    c.isDigit() -> repeat(c - '0') { squares.append('.') }
                    c != '/' -> squares.append(c)
                }
            }
            require(squares.length == 64) { "Bad FEN: $fen" }
            val ep = fields.getOrNull(3)?.takeIf { it != "-" }
            // Any side field other than "b", including a missing one, means White to move. An en
            // passant field like "e3" maps to 4 + 5 * 8 = 44. Non-numeric counters make toInt
            // throw NumberFormatException.
            return Position(
                squares.toString(),
                fields.getOrNull(1) != "b",
                fields.getOrNull(2)?.takeIf { it != "-" }.orEmpty(),
                if (ep == null) -1 else (ep[0] - 'a') + ('8' - ep[1]) * 8,
                fields.getOrNull(4)?.toInt() ?: 0,
                fields.getOrNull(5)?.toInt() ?: 1,
            )
        }

        /**
         * Parsed once when the companion initialises, and START refers to the same object.
         */
        @JvmField
        val INITIAL = fromFen("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1")

        @JvmField
        val START = INITIAL
    }
}
