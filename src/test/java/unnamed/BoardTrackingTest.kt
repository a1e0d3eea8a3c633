/*
 * Feeds ChessConnectViewModel board snapshots and single-square changes through processBoardEvent
 * and reads the outcome from uiState or from the board log file. The wrong-position timer runs on
 * Robolectric's main looper, so pass() advances it without real waiting.
 */
package unnamed

import android.app.Application
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The view model following the board: processBoardEvent and its board hint. */
@RunWith(RobolectricTestRunner::class)
class BoardTrackingTest {
    private val app: Application = RuntimeEnvironment.getApplication().noUploads()
    private val vm = ChessConnectViewModel(app)
    /**
     * Incremented before each event, so event times run 1, 2, 3 and never repeat.
     */
    private var time = 0L

    private fun snapshot(board: String) = vm.processBoardEvent(BoardSnapshotEvent(++time, board))

    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun squareChangesOnTheBoardBecomeTheCurrentGame() {
        snapshot(Position.INITIAL.board)
        for (move in listOf("e2e4", "e7e5", "g1f3", "b8c6", "f1b5")) {
            val from = square(move.take(2))
            // Read from the tracked position before the lift, so the piece put down is the one
            // that left.
            val piece = vm.uiState.value.boardPosition!![from]
            vm.processBoardEvent(SquareChangedEvent(++time, from, '.'))
            vm.processBoardEvent(SquareChangedEvent(++time, square(move.drop(2)), piece))
        }
        val game = vm.uiState.value.currentGame!!
        assertEquals(listOf("e4", "e5", "Nf3", "Nc6", "Bb5"), game.san)
        assertEquals(List(5) { false }, game.reconstructed)
        assertEquals(GameStatus.ONGOING, game.status)
        assertEquals(listOf("e2e4", "e7e5", "g1f3", "b8c6", "f1b5"), vm.uiState.value.games.single { it.id == game.id }.moves)
    }

    @Test
    fun aWrongPositionLeftForTwoSecondsIsReportedOnceUntilTheBoardMatches() {
        val start = Position.INITIAL.board
        // The e2 pawn put down on b1, where the knight was lifted
        val wrong = start.substring(0, 52) + '.' + start.substring(53, 57) + 'P' + start.substring(58)
        val log = vm.openBoardLog("00:11:22:33:44:55", "")
        fun reports() = log.file.readLines().count { it == "# illegal move" }
        snapshot(start)
        snapshot(wrong)
        pass(1500)
        snapshot(wrong)
        pass(1500)
        // Three seconds after the wrong position first appeared nothing is reported, because the
        // repeated snapshot at 1.5 s restarted the two-second wait.
        assertEquals(0, reports())
        pass(500)
        assertEquals(1, reports())

        snapshot(wrong)
        pass(3000)
        // A position that stays wrong is not reported again; the board has to match the start
        // first before the next wrong position is reported.
        assertEquals(1, reports())
        snapshot(start)
        snapshot(wrong)
        pass(2000)
        assertEquals(2, reports())
    }
}
