/*
 * Tests the chess Position model: move generation counted by perft, FEN output and its round trip,
 * and SAN with disambiguation and check marks. It also checks that a raw board becomes a position
 * only when the board is legal.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PositionTest {
    /**
     * Counts leaf positions by playing every legal move down to the given depth; depth 0 counts
     * the position itself.
     */
    private fun perft(position: Position, depth: Int): Int =
        if (depth == 0) 1 else position.legalMoves().sumOf { perft(position.play(it), depth - 1) }

    /**
     * Plays moves given as UCI text, and each one must match exactly one legal move.
     */
    private fun Position.uci(vararg moves: String) =
        moves.fold(this) { position, uci -> position.play(position.legalMoves().single { it.toUci() == uci }) }

    @Test
    fun legalMovesCountAsKnownWithCastlingEnPassantAndPromotion() {
        assertEquals(8902, perft(Position.INITIAL, 3))
        // These positions bring castling, en passant and promotion into the count, so a slip in
        // any of them changes the total.
        assertEquals(2039, perft(Position.fromFen("r3k2r/p1ppqpb1/bn2pnp1/3PN3/1p2P3/2N2Q1p/PPPBBPPP/R3K2R w KQkq - 0 1"), 2))
        assertEquals(2812, perft(Position.fromFen("8/2p5/3p4/KP5r/1R3p1k/8/4P1P1/8 w - - 0 1"), 3))
        assertEquals(9467, perft(Position.fromFen("r3k2r/Pppp1ppp/1b3nbN/nP6/BBP1P3/q4N2/Pp1P2PP/R2Q1RK1 w kq - 0 1"), 3))
    }

    @Test
    fun fenAndSanFollowThePlayedMoves() {
        val position = Position.INITIAL.uci("e2e4", "d7d5", "e4e5", "f7f5")
        assertEquals("rnbqkbnr/ppp1p1pp/8/3pPp2/8/8/PPPP1PPP/RNBQKBNR w KQkq f6 0 3", position.toFen())
        assertEquals(position.toFen(), Position.fromFen(position.toFen()).toFen())
        val knights = Position.fromFen("4k3/8/8/8/8/2N3N1/8/N3K3 w - - 0 1")
        // Knights on c3 and g3 can both reach e2, so the file is added. Judging by these results,
        // squares count from a8 = 0 row by row, which makes c3 42 and e2 52.
        assertEquals("Nce2", knights.san(Move(42, 52)))
        // Both knights stand on the a file, so the rank tells them apart.
        assertEquals("N1b3", Position.fromFen("4k3/8/8/N7/8/8/8/N3K3 w - - 0 1").san(Move(56, 41)))
        assertEquals("O-O-O+", Position.fromFen("3k4/8/8/8/8/8/8/R3K3 w Q - 0 1").san(Move(60, 58)))
    }

    @Test
    fun boardsBecomePositionsOnlyWhenValid() {
        val board = Position.fromFen("r3k3/8/8/8/8/8/8/4K2R w - - 0 1").board
        // Only black's queenside rook and white's kingside rook are on their home squares next to
        // their kings, so the castling rights come out as K and q.
        assertEquals("Kq", SharedFunctions.positionFromBoard(board, true).castling)
        assertTrue(SharedFunctions.isValidBoard(board, true))
        // The black king is in check from the queen on e7, and this board is rejected.
        assertFalse(SharedFunctions.isValidBoard(Position.fromFen("4k3/4Q3/8/8/8/8/8/4K3 w - - 0 1").board, true))
        // A board with two white kings is rejected.
        assertFalse(SharedFunctions.isValidBoard(Position.fromFen("4k3/8/8/8/8/8/8/4KK2 w - - 0 1").board, false))
        assertNull(MoveSearch(22).find(Position.INITIAL, Position.fromFen("4k3/8/8/8/8/8/8/P3K3 w - - 0 1").board))
    }
}
