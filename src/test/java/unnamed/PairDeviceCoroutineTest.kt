/*
 * Runs the view model's pairing flow against a shadowed board under Robolectric, advancing the
 * main looper clock instead of really waiting. A board that bonds is paired and selected after one
 * bond request, and the search is cleared. A board that never bonds is asked again. After the
 * third unanswered request the search reports the failure, resets its attempt count and pairing
 * address, and leaves nothing paired.
 */
package unnamed

import android.Manifest
import android.app.Application
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class PairDeviceCoroutineTest {
    private val app: Application = RuntimeEnvironment.getApplication().noUploads()

    /**
     * Grants both Bluetooth permissions on the shadowed application before each test.
     */
    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)

    /**
     * Enables Bluetooth, scans, asks to pair with the board's address, then advances the main
     * looper by the given time so that posted work and delays run.
     */
    private fun pairFor(board: DgtBoardStandIn, time: Duration): ChessConnectViewModel {
        val vm = ChessConnectViewModel(app).apply { onBluetoothEnabled(true) }
        vm.startScan()
        vm.pair(board.address)
        shadowOf(Looper.getMainLooper()).idleFor(time)
        return vm
    }

    @Test
    fun pairBondsAndSelectsTheBoard() {
        val board = DgtBoardStandIn(app)
        val vm = pairFor(board, Duration.ofSeconds(1))
        val state = vm.uiState.value
        assertEquals(listOf(PairedBoard(board.address, board.name)), state.paired)
        assertEquals(board.address, state.selected)
        assertNull(state.search)
        assertEquals(1, board.bondRequests)
    }

    @Test
    fun boardThatNeverBondsFailsAfterThreeAttempts() {
        val board = DgtBoardStandIn(app).apply { bondable = false }
        val vm = pairFor(board, Duration.ofSeconds(90))
        // Ninety seconds in, the second request is still waiting: two requests have been made and
        // the attempt is 2.
        assertEquals(2, board.bondRequests)
        assertEquals(2, vm.uiState.value.search?.attempt)
        // Another 60 seconds, 150 in all, brings the third request and the give-up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        val search = vm.uiState.value.search!!
        assertEquals(3, board.bondRequests)
        assertTrue(search.message!!.startsWith("La board ne r\u00e9pond pas"))
        assertEquals(0, search.attempt)
        assertNull(search.pairingAddress)
        assertEquals(emptyList<PairedBoard>(), vm.uiState.value.paired)
    }
}
