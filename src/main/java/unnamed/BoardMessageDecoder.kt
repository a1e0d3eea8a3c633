package unnamed

import java.io.ByteArrayOutputStream

/**
 * The e-board's serial protocol, board to app: a message is its id byte (high bit set), its total
 * size including this 3-byte header in two 7-bit bytes (high first), then its payload. A board dump
 * holds 64 piece codes (a8 first), a field update a square and a piece code, a battery status the
 * level in percent, then running times, then status flags (bit 0: charging). Bytes arrive in any
 * split; bytes that start no valid message are skipped and reported as one DesyncMessage.
 */
class BoardMessageDecoder {
    private var pending = ByteArray(0)
    private var skipped = 0

    fun feed(bytes: ByteArray, count: Int = bytes.size): List<BoardMessage> {
        pending += bytes.copyOf(count)
        val messages = ArrayList<BoardMessage>()
        var start = 0
        while (start < pending.size) {
            val id = pending[start].toInt() and 0xff
            val expected = SIZES[id]
            if (expected == null) {
                skipped++
                start++
                continue
            }
            if (pending.size - start < 3) break
            val high = pending[start + 1].toInt()
            val low = pending[start + 2].toInt()
            val size = (high shl 7) or low
            if (high < 0 || low < 0 || size < 3 || (expected > 0 && size != expected)) {
                skipped++
                start++
                continue
            }
            if (pending.size - start < size) break
            if (skipped > 0) messages += DesyncMessage(skipped)
            skipped = 0
            messages += decode(id, pending.copyOfRange(start + 3, start + size))
            start += size
        }
        pending = pending.copyOfRange(start, pending.size)
        if (skipped > 0 && pending.isEmpty()) {
            messages += DesyncMessage(skipped)
            skipped = 0
        }
        return messages
    }

    private fun decode(id: Int, payload: ByteArray): BoardMessage = when (id) {
        BOARD_DUMP -> BoardDumpMessage(BoardDump(payload.map { BoardField(pieceOf(it.toInt())) }))
        FIELD_UPDATE -> FieldUpdateMessage(payload[0].toInt(), BoardField(pieceOf(payload[1].toInt())))
        BATTERY_STATUS -> BatteryMessage(
            payload[0].toInt(),
            if (payload.size > 8) payload[8].toInt() and 1 != 0 else null,
        )
        else -> IgnoredMessage(id, payload.size + 3)
    }

    companion object {
        /**
         * App to board: reset, send the board, send updates of the board, send the battery status.
         */
        const val SEND_RESET = 0x40
        const val SEND_BOARD = 0x42
        const val SEND_UPDATE_BOARD = 0x44
        const val SEND_BATTERY_STATUS = 0x4c

        const val BOARD_DUMP = 0x86
        const val FIELD_UPDATE = 0x8e
        const val BATTERY_STATUS = 0xa0

        /** Piece codes 1 to 12; 0 is an empty square, 13 to 15 are markers, not pieces. */
        const val PIECES = "PRNBKQprnbkq"

        /** The size of each board message, 0 for a message of any size. */
        private val SIZES = mapOf(
            BOARD_DUMP to 67, FIELD_UPDATE to 5, BATTERY_STATUS to 12,
            0x8d to 10, 0x8f to 0, 0x90 to 5, 0x91 to 8, 0x92 to 0, 0x93 to 5, 0xa2 to 13,
        )

        fun pieceOf(code: Int): Char? = PIECES.getOrNull(code - 1)

        fun codeOf(piece: Char?): Int = if (piece == null) 0 else PIECES.indexOf(piece) + 1

        /** A board message: id, size, payload. */
        fun message(id: Int, vararg payload: Int): ByteArray {
            val size = payload.size + 3
            return ByteArrayOutputStream().apply {
                write(id)
                write(size shr 7)
                write(size and 0x7f)
                payload.forEach(::write)
            }.toByteArray()
        }
    }
}
