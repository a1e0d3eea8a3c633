/*
 * Runs ChessConnectViewModel under the ShadowDgtDevice shadow against a DgtBoardStandIn, with both
 * Bluetooth permissions granted before each test and Bluetooth reported enabled. Each test starts
 * an action, then idleUntil waits until uiState, the bytes the board received or the log file
 * reach the expected value; the board object sets refusals, moves pieces, sends messages and drops
 * the link.
 */
package unnamed

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Looper
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDgtDevice::class])
class ChessConnectViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication().noUploads()

    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)

    private fun viewModel() = ChessConnectViewModel(app).apply { onBluetoothEnabled(true) }

    @Test
    fun connectFollowsTheBoardUntilDisconnect() {
        // One refusal fails the first attempt, so the states seen must include attempt 2.
        val board = DgtBoardStandIn(app).bonded().apply { refusals = 1 }
        val vm = viewModel()
        val seen = Collections.synchronizedList(ArrayList<ConnectionState>())
        val watch = CoroutineScope(Dispatchers.Unconfined)
        watch.launch { vm.uiState.collect { seen += it.connection } }
        vm.connect()
        idleUntil { vm.uiState.value.connection == ConnectedState.INSTANCE }
        assertTrue(seen.contains(ConnectingState(2)))
        idleUntil { vm.uiState.value.boardPosition == DgtBoardStandIn.INITIAL }
        idleUntil { board.received.contains(0x44) }
        // Apart from 0x4c, the board must have received exactly these three bytes in this order.
        assertEquals(listOf(0x40, 0x42, 0x44), board.received.filter { it != 0x4c })
        val log = vm.webSocketClient!!.file

        // Lifting square 52 and placing a pawn on 36 must be read as e4, with the shown position
        // equal to the board's squares.
        board.lift(52)
        board.place(36, 'P')
        idleUntil { vm.uiState.value.currentGame?.san == listOf("e4") }
        assertEquals(board.squares.toString(), vm.uiState.value.boardPosition)

        idleUntil { vm.uiState.value.battery == 80 }
        assertEquals(false, vm.uiState.value.charging)
        // A repeated battery status must not add a second battery log line, and the lone byte must
        // be logged as a one-byte desync; the wait then lasts until 0x42 has arrived twice.
        board.send(BoardMessageDecoder.message(BoardMessageDecoder.BATTERY_STATUS, 80, 0, 0, 0, 0, 0, 0, 0, 0))
        board.send(byteArrayOf(0x05))
        idleUntil { board.received.count { it == 0x42 } == 2 }

        vm.disconnect()
        // Disconnect completes in the background: the socket closes, the log's last line is
        // non-empty and the client is cleared.
        idleUntil { board.socket?.isConnected == false && log.readLines().last().isNotEmpty() && vm.webSocketClient == null }
        val lines = log.readLines()
        assertEquals(1, lines.count { it.startsWith("# battery") })
        assertTrue(lines.contains("# desync, 1 bytes skipped"))
        // Only the text after the first space is compared with an encoded LogClosedEvent line.
        assertEquals(encodeLogLine(LogClosedEvent(0)).substringAfter(' '), lines.last().substringAfter(' '))
        assertEquals(BoardDisconnected, vm.uiState.value.connection)
        watch.cancel()
    }

    @Test
    fun connectGivesUpAfterEightRefusals() {
        val board = DgtBoardStandIn(app).bonded().apply { refusals = 9 }
        val vm = viewModel()
        vm.connect()
        idleUntil { vm.uiState.value.connection is ErrorState }
        assertTrue((vm.uiState.value.connection as ErrorState).message.startsWith("Connexion impossible"))
        // Nine refusals with one left over means the view model made eight attempts before showing
        // the error.
        assertEquals(1, board.refusals)
    }

    @Test
    fun connectionLostShowsTheError() {
        val board = DgtBoardStandIn(app).bonded()
        val vm = viewModel()
        vm.connect()
        idleUntil { vm.uiState.value.boardPosition != null }
        board.dropLink()
        idleUntil { vm.uiState.value.connection == ErrorState("Connexion perdue") }
    }

    @Test
    fun bluetoothTurnedOffShowsInTheState() {
        val vm = viewModel()
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setEnabled(false)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        val state = vm.uiState.value
        // Permission stays true while the enabled flag follows the broadcast to false.
        assertEquals(listOf(true, false), listOf(state.hasPermission, state.bluetoothEnabled))
    }

    @Test
    fun searchFindsTheBoard() {
        val board = DgtBoardStandIn(app)
        val vm = viewModel()
        vm.startScan()
        board.announce()
        idleUntil { vm.uiState.value.search?.found == listOf(PairedBoard(board.address, board.name)) }
        // A board found by the search is not added to the paired list.
        assertEquals(emptyList<PairedBoard>(), vm.uiState.value.paired)
    }
}
