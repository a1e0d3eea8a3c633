package unnamed

import android.app.Application
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The view model following the board: processBoardEvent and its board hint. */
@RunWith(RobolectricTestRunner::class)
class BoardTrackingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val vm = ChessConnectViewModel(app)
    private var time = 0L

    private fun snapshot(board: String) = vm.processBoardEvent(BoardSnapshotEvent(++time, board))

    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun reports() = AppLog.lines().count { "Illegal move" in it }

    @Test
    fun aWrongPositionLeftForTwoSecondsIsReportedOnceUntilTheBoardMatches() {
        val start = Position.INITIAL.board
        // The e2 pawn put down on b1, where the knight was lifted
        val wrong = start.substring(0, 52) + '.' + start.substring(53, 57) + 'P' + start.substring(58)
        val before = reports()
        snapshot(start)
        snapshot(wrong)
        pass(1500)
        snapshot(wrong)
        pass(1500)
        assertEquals(before, reports())
        pass(500)
        assertEquals(before + 1, reports())
        assertEquals(wrong, vm.illegalMove)
        assertEquals(Request.ILLEGAL_MOVE, vm.boardStatus)

        snapshot(wrong)
        pass(3000)
        assertEquals(before + 1, reports())
        snapshot(start)
        assertNull(vm.boardStatus)
        snapshot(wrong)
        pass(2000)
        assertEquals(before + 2, reports())
    }
}
