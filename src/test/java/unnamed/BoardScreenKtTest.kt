/*
 * Renders renderBoardScreen in a Composition that reads its BoardUiState from an ObservableState,
 * so each test writes a state built by state() and then reads the printed node tree or clicks
 * nodes by label. Every BoardActions callback appends a string to calls, so a test checks which
 * actions ran and in what order; screen text is matched literally.
 */
package unnamed

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The board screen rendered from a BoardUiState, read and driven through its node tree. */
@RunWith(RobolectricTestRunner::class)
class BoardScreenKtTest {
    /**
     * JUnit builds a new test instance per test, so each test starts with this list empty.
     */
    private val calls = mutableListOf<String>()
    private val actions = BoardActions(
        { calls.add("select $it") }, Supplier { calls.add("connect") }, Supplier { calls.add("disconnect") },
        Supplier { calls.add("flip") }, Supplier { calls.add("upsideDown") }, Supplier { calls.add("sounds") },
        { calls.add("url $it") }, { white, black -> calls.add("players $white/$black") },
        Supplier { calls.add("permission") }, Supplier { calls.add("history") }, Supplier { calls.add("enable") },
        Supplier { calls.add("settings") }, { calls.add("pair $it") }, Supplier { calls.add("closeSearch") },
        { calls.add("userName $it") }, Supplier { calls.add("skipUserName") },
    )
    private val pegasus = PairedBoard("00:11:22:33:44:55", "DGT Pegasus")
    private val ui = ObservableState(state())
    private val screen = Composition { composer, _ ->
        BoardScreenKt.renderBoardScreen(ui.value as BoardUiState, actions, EmptyModifier.INSTANCE, composer as Composer, 0)
    }

    /**
     * The selected address is the first paired board's, or null when none is paired; the other
     * positional fields are fixed at blank, false, null or empty, and the upload URL is constant.
     */
    private fun state(
        permission: Boolean = true, on: Boolean = true, paired: List<PairedBoard> = listOf(pegasus),
        connection: ConnectionState = BoardDisconnected, board: String? = null, game: TrackedGame? = null,
        flipped: Boolean = false, upsideDown: Boolean = false, search: BoardSearch? = null,
    ) = BoardUiState(
        permission, on, search, "", false, paired, paired.firstOrNull()?.address, connection, null, null, board, game,
        "", "", emptyList(), flipped, upsideDown, true, "https://uploads.example/u",
    )

    private fun show(state: BoardUiState): String {
        ui.value = state
        return screen.print()
    }

    /**
     * Each UCI string, such as "e2e4", gives the from square from its first two characters and the
     * to square from the rest, played from the initial position.
     */
    private fun game(vararg uci: String): TrackedGame {
        val moves = uci.map { Move(square(it.take(2)), square(it.drop(2))) }
        return TrackedGame("g", 0L, listOf(Position.INITIAL), emptyList(), emptyList(), emptyList()).withMoves(0, moves, false)
    }

    /**
     * Keeps only the printed board rows, trimmed, so index 0 is the top row.
     */
    private fun lines(text: String) = text.lines().filter { it.trim().startsWith("line") }.map { it.trim() }

    @Test
    fun connectionStatusLines() {
        assertTrue(show(state(connection = ConnectingState(3))).contains("Connexion\u2026 (essai 3/8, la board met parfois du temps \u00e0 r\u00e9pondre)"))
        assertTrue(show(state(connection = ErrorState("Connexion perdue"))).contains("error \"Connexion perdue\""))
        show(state(connection = ConnectedState.INSTANCE))
        // The disconnect entry is reached through the connected board's row; only that last click
        // may record an action.
        screen.click("DGT Pegasus (connect\u00e9e)")
        screen.click("D\u00e9connecter")
        assertEquals(listOf("disconnect"), calls)
    }

    @Test
    fun boardFlippedAndOpponentUpsideDown() {
        val start = Position.INITIAL.toBoardString()
        val flipped = lines(show(state(board = start, flipped = true, upsideDown = true)))
        // '~' marks the pieces at the top when upside down is on: the white ones when flipped,
        // with rank 1 and file h first, the black ones otherwise.
        assertEquals("line \"1  R~ N~ B~ K~ Q~ B~ N~ R~\"", flipped[0])
        assertEquals("line \"   h  g  f  e  d  c  b  a\"", flipped[8])
        assertEquals("line \"8  r~ n~ b~ q~ k~ b~ n~ r~\"", lines(show(state(board = start, upsideDown = true)))[0])
    }

    @Test
    fun liftedPieceIsShownAsNotRecognisedAfterAWhile() {
        val game = game("e2e4")
        // Empties g1 after 1.e4 so the board string no longer matches the game.
        val lifted = game.position().toBoardString().replaceRange(square("g1"), square("g1") + 1, ".")
        assertTrue(show(state(board = lifted, game = game)).contains("aux Noirs de jouer"))
        // The mismatch only shows after MISMATCH_DELAY_MS, so the main looper is advanced 100 ms
        // past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MismatchEffectCoroutine.MISMATCH_DELAY_MS + 100))
        val shown = screen.print()
        assertTrue(shown.contains("Position non reconnue (pi\u00e8ce soulev\u00e9e ?)"))
        // Row 7 is rank 1; the empty g1 is shown as '?.'.
        assertEquals("line \"1  R  N  B  Q  K  B ?.  R\"", lines(shown)[7])
    }

    @Test
    fun menuTogglesOptionsAndOpensHistory() {
        show(state())
        screen.click("\u22ee")
        screen.click("Retourner l'\u00e9chiquier")
        // Picking an entry closes the menu, leaving no item nodes.
        assertFalse(screen.print().contains("item"))
        screen.click("\u22ee")
        screen.click("Adversaire \u00e0 l'envers")
        screen.click("\u22ee")
        screen.click("Couper les sons")
        screen.click("\u22ee")
        screen.click("Historique")
        assertEquals(listOf("flip", "upsideDown", "sounds", "history"), calls)
    }

    @Test
    fun searchDialogPairsAFoundBoard() {
        val found = PairedBoard("AA:BB", "DGT Revelation")
        val dialog = show(state(search = BoardSearch(true, listOf(found), null, 0, null)))
        assertTrue(dialog.contains("Recherche de boards"))
        screen.click("DGT Revelation")
        // With a pairing address and attempt 2 set, the dialog shows the attempt out of 3.
        assertTrue(show(state(search = BoardSearch(false, listOf(found), "AA:BB", 2, null))).contains("(essai 2/3)"))
        screen.click("Fermer")
        assertEquals(listOf("pair AA:BB", "closeSearch"), calls)
    }
}
