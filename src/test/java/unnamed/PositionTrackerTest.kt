/*
 * Feeds BoardTracker full-board snapshots and single-square changes, each stamped with a rising
 * counter, and checks the game it builds. A snapshot that a known opening line reaches fills in
 * its moves. Lifts and drops become SAN moves, including castling, en passant and promotion. Mates
 * and stalemate end the game, and undoing moves takes them back until a return to the start
 * discards the game.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PositionTrackerTest {
    private val tracker = BoardTracker()
    private var time = 0L

    private fun feed(event: BoardEvent) = tracker.feed(event)

    private fun snapshot(fen: String) = feed(BoardSnapshotEvent(++time, Position.fromFen(fen).board))

    private fun set(name: String, piece: Char) = feed(SquareChangedEvent(++time, square(name), piece))

    /** Lifts the piece on from and puts it down on to, a capture lifting the taken piece first. */
    private fun move(from: String, to: String, piece: Char = tracker.boardSquares!![square(from)]): List<GameEvent> {
        // Clears the target first when it holds a piece, so a capture is seen as the taken piece
        // lifted before the mover lands.
        if (tracker.boardSquares!![square(to)] != '.') set(to, '.')
        set(from, '.')
        // Returns the events from putting the piece down.
        return set(to, piece)
    }

    private fun play(vararg moves: String) = moves.forEach { move(it.take(2), it.drop(2)) }

    private val game get() = tracker.state.currentGame

    @Test
    fun bookSearchFindsASnapshotReachedByAKnownLine() {
        // The FEN is the position after 1.e4 e5 2.Nf3 Nc6 3.Bb5 a6 4.Ba4, seven plies, and all of
        // them are marked as reconstructed.
        val events = snapshot("r1bqkbnr/1ppp1ppp/p1n5/4p3/B3P3/5N2/PPPP1PPP/RNBQK2R b KQkq - 1 4")
        assertTrue(events.single() is GameUpdated)
        assertEquals(7, game.moves.size)
        assertEquals(List(7) { true }, game.reconstructed)
        assertEquals(tracker.boardSquares, game.currentPosition.board)
    }

    @Test
    fun matesAndStalemateEndTheGame() {
        snapshot(Position.INITIAL.toFen())
        play("f2f3", "e7e5", "g2g4", "d8h4")
        assertEquals("Qh4#", game.san.last())
        assertEquals(GameStatus.BLACK_WINS, game.status)
        assertEquals("0-1", game.status.result)

        // A fresh start snapshot archives the finished game.
        assertTrue(snapshot(Position.INITIAL.toFen()).single() is GameArchived)
        // A position the book cannot reach is kept as a pending start, and the first move from it
        // starts the game.
        snapshot("k7/8/K7/8/8/8/8/1Q6 w - - 0 1")
        assertNull(game)
        // Qb6 leaves the black king on a8 with no move and not in check, hence the draw.
        play("b1b6")
        assertEquals(listOf("Qb6"), game.san)
        assertEquals(GameStatus.DRAW, game.status)
    }

    @Test
    fun castlingEnPassantAndPromotionAreRecognised() {
        snapshot(Position.INITIAL.toFen())
        play("e2e4", "a7a6", "e4e5", "d7d5")
        // En passant: the pawn goes from e5 to d6, and the captured pawn on d5 is lifted
        // afterwards.
        move("e5", "d6")
        set("d5", '.')
        play("e8d7", "g1f3", "a6a5", "f1e2", "a5a4")
        // Castling given as two moves, king then rook, comes out as a single O-O.
        move("e1", "g1")
        move("h1", "f1")
        play("a4a3", "d6c7", "a3b2")
        // The promoted piece is given as 'Q', and the knight on b8 is lifted first because it is
        // captured.
        move("c7", "b8", 'Q')
        // drop(4) skips e4, a6, e5 and d5.
        assertEquals(listOf("exd6", "Kd7", "Nf3", "a5", "Be2", "a4", "O-O", "a3", "dxc7", "axb2", "cxb8=Q"), game.san.drop(4))
        // Lowercase 'n' is a black knight, so the b2 pawn takes on a1 and underpromotes.
        move("b2", "a1", 'n')
        assertEquals("bxa1=N", game.san.last())
    }

    @Test
    fun takebackAndReturnToTheStart() {
        snapshot(Position.INITIAL.toFen())
        play("e2e4", "e7e5", "g1f3")
        // Moving the knight back undoes Nf3 rather than adding a move.
        move("f3", "g1")
        assertEquals(listOf("e4", "e5"), game.san)
        move("e5", "e7")
        // Restoring the start position discards the game, and the last drop reports it.
        val discarded = move("e4", "e2").single()
        assertTrue(discarded is GameDiscarded)
        assertNull(game)

        play("d2d4", "d7d5", "c2c4", "e7e6", "b1c3")
        // After five moves, a start snapshot archives the game with those moves.
        val archived = snapshot(Position.INITIAL.toFen()).single()
        assertTrue(archived is GameArchived)
        assertEquals(5, archived.game.moves.size)
        assertNull(game)
    }
}
