/*
 * Runs MainActivity through the AppHost harness, which taps and types by label, reads the screen
 * as a text tree and drives a simulated board. It checks the app as a user sees it: switching
 * routes, and the path from permission through Bluetooth settings to connecting the board. It
 * checks that moves are shown as a game and that mate plays the checkmate sound. It also checks
 * that menu options, names and the export URL survive a restart, and that a finished game can be
 * renamed and deleted from the history.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.media.SoundPool
import com.geromey.chessconnect.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app as a user meets it: MainActivity with the e-board and upload stand-ins (AppHost). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDgtDevice::class])
class MainActivityTest {
    private val host = AppHost()
    /**
     * A getter, so each read sees the state after the latest taps.
     */
    private val ui get() = host.activity.viewModel.uiState.value

    @After
    fun close() = host.close()

    /**
     * The piece is read before lifting; lifting and placing are separate board changes, with
     * pauses that let the app handle each one.
     */
    private fun move(from: String, to: String) {
        val piece = host.board.squares[square(from)]
        host.board.lift(square(from))
        host.pause(100)
        host.board.place(square(to), piece)
        host.pause(200)
    }

    /**
     * Skips the welcome, allows the permission, opens Bluetooth settings and picks the board. It
     * waits until the board is listed with its menu button, then selects it and connects, and
     * waits for the initial-position message.
     */
    private fun connect() {
        host.tap("Passer")
        host.tap("Autoriser")
        host.tap("R\u00e9glages Bluetooth")
        host.tap("DGT_BT_0001")
        host.waitFor("button \"DGT_BT_0001\"\nbutton \"\u22ee\"")
        host.tap("DGT_BT_0001")
        host.tap("Connecter")
        host.waitFor("Position initiale : la partie d\u00e9marre au premier coup")
    }

    @Test
    fun routesOpenTheBoardHistoryAndGameScreens() {
        assertTrue(host.screen().contains("button \"Autoriser\""))
        host.activity.route.setValue("history")
        assertTrue(host.screen().contains("text \"Aucune partie enregistr\u00e9e.\""))
        // After the history screen has rendered, no snapshot apply is pending and nothing is left
        // modified.
        assertFalse(SnapshotScheduler.pending.get() || SnapshotState.globalSnapshot.modified != null)
        // An unknown game id lands on the history screen, and going back returns to the board
        // screen.
        host.activity.route.setValue("game:unknown")
        assertTrue(host.screen().contains("text \"Historique\""))
        host.tap("Retour")
        assertTrue(host.screen().contains("button \"Autoriser\""))
    }

    @Test
    fun boardScreenLeadsFromPermissionToTheDeviceSection() {
        host.tap("Passer")
        host.tap("Autoriser")
        assertTrue(host.screen().contains("Aucune board DGT n'est encore appair\u00e9e"))
        // With the adapter turned off, a restart shows the enable-Bluetooth button on the way to
        // the device list.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        host.restart()
        host.tap("Activer le Bluetooth")
        host.tap("R\u00e9glages Bluetooth")
        assertTrue(host.screen().contains("text \"Recherche en cours\u2026\"\n  button \"DGT_BT_0001\""))
    }

    @Test
    fun movesOnTheBoardShowTheGameAndTheMateSounds() {
        connect()
        move("f2", "f3")
        val played = host.waitFor("1. f3")
        assertTrue(played.contains("text \"Partie en cours : aux Noirs de jouer\""))
        move("e7", "e5")
        move("g2", "g4")
        move("d8", "h4")
        assertTrue(host.waitFor("\u00c9chec et mat").contains("text \"\u00c9chec et mat : les Noirs gagnent (0-1)\""))
        // Reads the private sound player and its SoundPool by reflection so the shadow can confirm
        // the checkmate sound was played.
        val player = host.activity.viewModel.javaClass.getDeclaredField("soundPlayer").apply { isAccessible = true }
            .get(host.activity.viewModel)
        val pool = SoundPlayer::class.java.getDeclaredField("pool").apply { isAccessible = true }.get(player) as SoundPool
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.checkmate))
    }

    @Test
    fun menuOptionsAreKeptAfterARestart() {
        host.tap("\u22ee")
        host.tap("Retourner l'\u00e9chiquier")
        host.tap("\u22ee")
        host.tap("Couper les sons")
        host.restart()
        // After flipping, the first board line printed is rank 1.
        assertTrue(host.screen().contains("line \"1  .  .  .  .  .  .  .  .\"\n  line \"2"))
        host.tap("\u22ee")
        assertTrue(host.screen().contains("item \"Activer les sons\""))
        assertFalse(ui.soundEnabled)
    }

    @Test
    fun userNameAndPlayersAreKept() {
        assertTrue(host.screen().contains("Bienvenue ! Quel est ton nom ?"))
        host.type("Nom", "Alice")
        host.tap("Valider")
        host.type("Blancs", "Bob")
        host.restart()
        val screen = host.screen()
        assertFalse(screen.contains("Bienvenue"))
        // The name typed for White before the restart is still in its field.
        assertTrue(screen.contains("field \"Blancs\" = \"Bob\""))
        assertEquals("Alice", ui.savedUserName)
    }

    @Test
    fun urlDialogRefusesFtpAndAnEmptyUrlStaysAfterARestart() {
        host.tap("Passer")
        host.tap("\u22ee")
        host.tap("URL d'envoi")
        host.type("URL", "ftp://x")
        // An ftp URL keeps the save button inactive; an empty URL can still be saved and is still
        // empty after the restart.
        assertTrue(host.screen().contains("button \"Enregistrer\" (inactif)"))
        host.type("URL", "")
        host.tap("Enregistrer")
        host.restart()
        assertEquals("", ui.exportUrl)
    }

    @Test
    fun historyOpensAGameToRenameAndDeleteItOnceNoLongerPlayed() {
        connect()
        move("f2", "f3")
        host.waitFor("1. f3")
        host.tap("\u22ee")
        host.tap("Historique")
        host.tap("? - ?")
        // Deleting is inactive while the game is still being played.
        assertTrue(host.screen().contains("button \"Supprimer la partie\" (inactif)"))
        host.activity.route.setValue("board")
        move("e7", "e5")
        move("g2", "g4")
        move("d8", "h4")
        host.waitFor("\u00c9chec et mat")
        host.type("Noirs", "Bob")
        host.activity.route.setValue("history")
        // The history entry shows the 0-1 result once mate has ended the game.
        assertTrue(host.screen().contains(", 0-1\"\nbutton \"Retour\""))
        val game = ui.games.single()
        host.tap("? - ?")
        // The detail screen shows four half-moves, the result and the moves in from-to form.
        assertTrue(host.screen().contains("text \"4 demi-coups, r\u00e9sultat 0-1\"\ntext \"f2f3 e7e5 g2g4 d8h4\""))
        host.type("Blancs", "Ann")
        host.tap("Renommer les joueurs")
        assertEquals("Ann", ui.games.single { it.id == game.id }.white)
        host.tap("Supprimer la partie")
        assertTrue(host.screen().contains("text \"Aucune partie enregistr\u00e9e.\""))
    }
}
