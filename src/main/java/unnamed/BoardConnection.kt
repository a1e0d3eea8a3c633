package unnamed

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** The serial link to one e-board over an RFCOMM socket. */
class BoardConnection private constructor(private val socket: BluetoothSocket) {
    private val input = socket.inputStream
    private val output = socket.outputStream
    private val messages = Channel<BoardMessage>(Channel.UNLIMITED)

    @Throws(IOException::class)
    fun send(bytes: ByteArray) {
        synchronized(output) {
            output.write(bytes)
            output.flush()
        }
    }

    /** The board's messages, as read; the flow fails with the cause when the link is lost. */
    fun messages(): Flow<BoardMessage> = messages.receiveAsFlow()

    /**
     * Reads the socket until the link ends (blocking), handing each decoded message to messages().
     */
    fun read() {
        val decoder = BoardMessageDecoder()
        val buffer = ByteArray(256)
        try {
            while (true) {
                val count = input.read(buffer)
                if (count < 0) throw IOException("The board closed the link")
                decoder.feed(buffer, count).forEach { messages.trySend(it) }
            }
        } catch (e: IOException) {
            messages.close(e)
        }
    }

    fun close() {
        messages.close()
        try {
            socket.close()
            input.close()
        } catch (_: IOException) {
        }
    }

    companion object {
        /** The serial port profile. */
        @JvmField val SERIAL_PORT: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

        @JvmStatic
        @Throws(IOException::class)
        fun open(device: BluetoothDevice): BoardConnection {
            val socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT)
            try {
                socket.connect()
            } catch (e: IOException) {
                try {
                    socket.close()
                } catch (_: IOException) {
                }
                throw e
            }
            return BoardConnection(socket)
        }
    }
}
