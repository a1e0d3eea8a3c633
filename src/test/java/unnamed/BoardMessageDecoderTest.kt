/*
 * Tests BoardMessageDecoder on byte streams built with BoardMessageDecoder.message: messages are
 * fed in small pieces or with bad bytes around them, and the message list each feed returns is
 * checked.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class BoardMessageDecoderTest {
    /**
     * A board dump of the initial layout, one piece code per square, with '.' passed as null for
     * an empty square.
     */
    private val dump = BoardMessageDecoder.message(
        BoardMessageDecoder.BOARD_DUMP,
        *IntArray(64) { BoardMessageDecoder.codeOf(DgtBoardStandIn.INITIAL[it].takeIf { c -> c != '.' }) },
    )

    @Test
    fun decodesMessagesSplitAcrossReads() {
        val decoder = BoardMessageDecoder()
        val bytes = dump + BoardMessageDecoder.message(BoardMessageDecoder.FIELD_UPDATE, 52, 0) +
            BoardMessageDecoder.message(BoardMessageDecoder.BATTERY_STATUS, 57, 0, 0, 0, 0, 0, 0, 0, 1)
        // Feeding five bytes at a time splits messages across reads, so the decoder must keep
        // partial messages between feeds.
        val messages = bytes.toList().chunked(5).flatMap { decoder.feed(it.toByteArray()) }
        val board = (messages[0] as BoardDumpMessage).board.squares.joinToString("") { (it.piece ?: '.').toString() }
        assertEquals(DgtBoardStandIn.INITIAL, board)
        assertEquals(FieldUpdateMessage(52, BoardField(null)), messages[1])
        assertEquals(BatteryMessage(57, true), messages[2])
        assertEquals(3, messages.size)
    }

    @Test
    fun skipsUnknownBytesAsOneDesync() {
        val decoder = BoardMessageDecoder()
        val field = BoardMessageDecoder.message(BoardMessageDecoder.FIELD_UPDATE, 12, 7)
        // A stray byte, a message id with a wrong size, then a good message.
        val messages = decoder.feed(byteArrayOf(0x05, 0x8e.toByte(), 0, 9) + field)
        // All four bytes before the field update make up one desync of 4.
        assertEquals(listOf(DesyncMessage(4), FieldUpdateMessage(12, BoardField('p'))), messages)
        // Garbage at the end of a read is reported at once; an unknown well-formed message is
        // ignored.
        assertEquals(listOf(DesyncMessage(1)), decoder.feed(byteArrayOf(0x33)))
        assertEquals(listOf(IgnoredMessage(0x93, 5)), decoder.feed(BoardMessageDecoder.message(0x93, 1, 2)))
    }
}
