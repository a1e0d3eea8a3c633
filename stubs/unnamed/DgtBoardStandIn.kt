package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.Intent
import java.io.IOException
import java.io.OutputStream
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

/**
 * Stands in for a DGT e-board reached over Bluetooth (Robolectric's Bluetooth shadows, with
 * ShadowDgtDevice): a device named "DGT_BT_..." that is bonded, or found by a search and then
 * bonded when bondable. Over its serial socket it speaks the board's protocol
 * (BoardMessageDecoder): reset (0x40), board dump on 0x42, field updates after 0x44, battery status
 * on 0x4c; a run lifts and places pieces, sends raw bytes, refuses the next connections or drops
 * the link.
 */
class DgtBoardStandIn(
    private val context: Context,
    val address: String = "00:11:22:33:44:55",
    val name: String = "DGT_BT_0001",
) {
    private val adapter: BluetoothAdapter = context.getSystemService(BluetoothManager::class.java)!!.adapter
    val device: BluetoothDevice = adapter.getRemoteDevice(address)

    /** a8 first, h1 last, '.' for an empty square. */
    val squares = StringBuilder(INITIAL)
    @Volatile var battery = 80
    @Volatile var charging = false
    @Volatile var refusals = 0
    @Volatile var bondable = true
    @Volatile var bondRequests = 0
    /** The socket of the last connection accepted. */
    @Volatile var socket: BluetoothSocket? = null
    /** The commands the app sent, in order. */
    val received: MutableList<Int> = java.util.Collections.synchronizedList(ArrayList())

    private var link: OutputStream? = null
    @Volatile private var updates = false

    init {
        boards[address] = this
        shadowOf(adapter).setEnabled(true)
        shadowOf(device).setName(name)
    }

    /** The board as already paired with the phone. */
    fun bonded(): DgtBoardStandIn = apply {
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(adapter).setBondedDevices(adapter.bondedDevices + device)
    }

    /** The board seen by a running search. */
    fun announce() {
        context.sendBroadcast(
            Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_NAME, name),
        )
    }

    fun lift(square: Int) = update(square, '.')

    fun place(square: Int, piece: Char) = update(square, piece)

    fun send(bytes: ByteArray) = synchronized(this) {
        link?.run {
            write(bytes)
            flush()
        }
    }

    /** The board goes out of reach: the app's reads end. */
    fun dropLink() = synchronized(this) {
        link?.close()
        link = null
    }

    private fun update(square: Int, piece: Char) {
        squares[square] = piece
        if (updates) send(BoardMessageDecoder.message(BoardMessageDecoder.FIELD_UPDATE, square, code(piece)))
    }

    internal fun bond(): Boolean {
        bondRequests++
        if (!bondable) return true
        bonded()
        context.sendBroadcast(
            Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING),
        )
        return true
    }

    internal fun newSocket(): BluetoothSocket {
        val socket = Shadow.newInstanceOf(BluetoothSocket::class.java)
        val shadow = shadowOf(socket)
        if (refusals > 0) {
            refusals--
            // Robolectric's socket throws this exception from connect() once closed.
            socket.close()
            shadow.setConnectException(IOException("Connection refused by the board"))
            return socket
        }
        this.socket = socket
        Thread({ serve(socket) }, "DGT board").apply { isDaemon = true }.start()
        return socket
    }

    /** Answers the app's commands while the socket is connected, then ends the link. */
    private fun serve(socket: BluetoothSocket) {
        val shadow = shadowOf(socket)
        while (!socket.isConnected) Thread.sleep(2)
        synchronized(this) { link = shadow.inputStreamFeeder }
        val commands = shadow.outputStreamSink
        val buffer = ByteArray(64)
        try {
            while (socket.isConnected && link != null) {
                if (commands.available() == 0) {
                    Thread.sleep(2)
                    continue
                }
                val count = commands.read(buffer)
                for (i in 0 until count) answer(buffer[i].toInt() and 0xff)
            }
        } catch (_: IOException) {
        }
        dropLink()
    }

    private fun answer(command: Int) {
        received += command
        when (command) {
            BoardMessageDecoder.SEND_RESET -> updates = false
            BoardMessageDecoder.SEND_BOARD -> send(
                BoardMessageDecoder.message(BoardMessageDecoder.BOARD_DUMP, *IntArray(64) { code(squares[it]) }),
            )
            BoardMessageDecoder.SEND_UPDATE_BOARD -> updates = true
            BoardMessageDecoder.SEND_BATTERY_STATUS -> send(
                BoardMessageDecoder.message(
                    BoardMessageDecoder.BATTERY_STATUS, battery, 0, 0, 0, 0, 0, 0, 0, if (charging) 1 else 0,
                ),
            )
        }
    }

    private fun code(piece: Char) = BoardMessageDecoder.codeOf(piece.takeIf { it != '.' })

    companion object {
        const val INITIAL = "rnbqkbnrpppppppp................................PPPPPPPPRNBQKBNR"
        private val boards = java.util.concurrent.ConcurrentHashMap<String, DgtBoardStandIn>()

        fun of(device: BluetoothDevice): DgtBoardStandIn? = boards[device.address]
    }
}
