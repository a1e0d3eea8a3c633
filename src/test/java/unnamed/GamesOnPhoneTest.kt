/*
 * Drives ChessConnectViewModel under Robolectric against a local UploadServer and feeds it board
 * events as square changes. The tests check that the game is stored and reloaded by a fresh view
 * model and that the board log records each event. Uploads must carry game id, ply count and
 * status headers along with a PGN body. Deleting a game must remove its files and send a discarded
 * status. exportPgn is also checked on its own for tags, a FEN start, move notation with
 * promotion, castling and mate, and the result.
 */
package unnamed

import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GamesOnPhoneTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = UploadServer()

    @After
    fun close() = server.close()

    private fun viewModel(): ChessConnectViewModel {
        // Written before the view model is built so the export URL and player names come from
        // here; commit writes synchronously.
        app.getSharedPreferences("chessconnect", 0).edit()
            .putString("export_url", server.url).putString("white", "Ann").putString("black", "Bob").commit()
        return ChessConnectViewModel(app)
    }

    /**
     * Each move is four characters, such as e2e4: the piece is read from the current position, its
     * square is emptied, then it is placed on the target square.
     */
    private fun play(vm: ChessConnectViewModel, vararg moves: String) {
        for (move in moves) {
            val piece = vm.uiState.value.boardPosition!![square(move.substring(0, 2))]
            vm.processBoardEvent(SquareChangedEvent(System.currentTimeMillis(), square(move.substring(0, 2)), '.'))
            vm.processBoardEvent(SquareChangedEvent(System.currentTimeMillis(), square(move.substring(2, 4)), piece))
        }
    }

    @Test
    fun aPlayedGameIsStoredReloadedLoggedAndUploaded() {
        val vm = viewModel()
        val log = vm.openBoardLog("DGT_BOARD", "")
        // A snapshot of the initial position comes first so the square changes are read as moves
        // from it.
        vm.processBoardEvent(BoardSnapshotEvent(System.currentTimeMillis(), Position.INITIAL.toSquareString()))
        play(vm, "e2e4", "e7e5")
        vm.closeLog(log)
        val id = vm.uiState.value.currentGame!!.id

        // Earlier uploads may exist; this waits for the one sent after both plies.
        idleUntil { server.requests.any { it.headers["x-chessconnect-plies"] == "2" } }
        val upload = server.requests.last()
        assertEquals(id, upload.headers["x-chessconnect-game"])
        assertEquals("live", upload.headers["x-chessconnect-status"])
        assertEquals("POST", upload.method)
        assertTrue(upload.body, upload.body.contains("[Round \"?\"]\n[White \"Ann\"]") && upload.body.contains("1. e4 e5 *"))

        // A second view model on the same preferences and storage must load the stored game.
        val reloaded = viewModel()
        idleUntil { reloaded.uiState.value.games.isNotEmpty() }
        val game = reloaded.uiState.value.games.single()
        assertEquals(listOf("e2e4", "e7e5"), game.moves)
        assertEquals("Ann" to "Bob", game.white to game.black)
        assertEquals(listOf(log.file.name), game.logFiles)

        val lines = log.file.readLines()
        // The line at index 1 is the board snapshot written after the log was opened.
        assertTrue(lines[1], lines[1].endsWith(" board " + Position.INITIAL.toSquareString()))
        assertTrue(lines.any { it.endsWith(" square e2 .") })
        assertTrue(lines.last().endsWith(" closed"))
    }

    @Test
    fun aDiscardedGameIsDeletedAndSentAsDiscarded() {
        val vm = viewModel()
        vm.processBoardEvent(BoardSnapshotEvent(System.currentTimeMillis(), Position.INITIAL.toSquareString()))
        play(vm, "e2e4")
        val id = vm.uiState.value.currentGame!!.id
        vm.deleteGame(id)
        idleUntil { server.requests.any { it.headers["x-chessconnect-status"] == "discarded" } }
        // Games live under the external files directory, or under filesDir when that is null.
        idleUntil { File(app.getExternalFilesDir(null) ?: app.filesDir, "games").listFiles()!!.isEmpty() }
    }

    @Test
    fun pgnHasTagsStartFenSanAndResult() {
        // Starts from a FEN with Black to move on move 40; moves are in from-to form with a
        // promotion suffix, and e1g1 is a king castling move.
        val game = ChessConnectGame(
            "20260101-120000", 0L, 0L, "Ann", "", "4k3/P7/8/8/8/8/8/4K2R b K - 0 40",
            listOf("e8d7", "a7a8q", "d7e6", "e1g1"), emptyList(), GameStatus.ONGOING, null, emptyList(), false, null,
        )
        val pgn = exportPgn(game)
        assertTrue(pgn, pgn.contains("[Black \"?\"]\n[Result \"*\"]\n[SetUp \"1\"]\n[FEN \"4k3/P7/8/8/8/8/8/4K2R b K - 0 40\"]\n"))
        // Black moving first makes the number read 40..., a7a8q becomes a8=Q, and e1g1 becomes
        // O-O.
        assertTrue(pgn, pgn.endsWith("\n40... Kd7 41. a8=Q Ke6 42. O-O *\n"))
        // From the standard start, four plies reach mate, so the last move carries # and the
        // result 0-1 comes from BLACK_WINS.
        val mate = game.copy(startFen = null, moves = listOf("f2f3", "e7e5", "g2g4", "d8h4"), status = GameStatus.BLACK_WINS)
        assertTrue(exportPgn(mate).endsWith("\n1. f3 e5 2. g4 Qh4# 0-1\n"))
    }
}
