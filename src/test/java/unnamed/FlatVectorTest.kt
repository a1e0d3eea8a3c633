package unnamed

import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Test

class FlatVectorTest {
    /** A root list whose field 6 holds one item with id (field 4) and code points (field 16). */
    private fun metadata(withCodepoints: Boolean): FlatVector {
        val b = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN)
        // item vtable at 0: size 20, fields 4 and 16
        b.putShort(0, 20); b.putShort(4, 4); b.putShort(16, if (withCodepoints) 8 else 0)
        // item table at 40: vtable offset, id, code points offset
        b.putInt(40, 40); b.putInt(44, 0x1F600); b.putInt(48, 60 - 48)
        b.putInt(60, 2); b.putInt(64, 0x1F468); b.putInt(68, 0x200D)
        // list vtable at 100, list table at 120 with field 6 -> vector at 140 of one item offset
        b.putShort(100, 8); b.putShort(106, 4)
        b.putInt(120, 20); b.putInt(124, 140 - 124)
        b.putInt(140, 1); b.putInt(144, 40 - 144)
        val list = FlatList().apply { init(b, 120) }
        return FlatVector(MetadataRoot(list), 0)
    }

    @Test
    fun readsIdAndCodepointsFromTheFlatbuffer() {
        val vector = metadata(true)
        assertEquals(0x200D, vector.getValue(1))
        assertEquals(true, vector.toString().endsWith(", id:1f600, codepoints:1f468 200d "))
    }

    @Test
    fun anAbsentFieldReadsAsZero() {
        val vector = metadata(false)
        assertEquals(0, vector.getValue(0))
        assertEquals(true, vector.toString().endsWith(", id:1f600, codepoints:"))
    }
}
