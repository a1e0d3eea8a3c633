package unnamed;

import java.nio.ByteBuffer;

/**
 * Stand-in for the flatbuffers runtime's table: a position in a little-endian buffer and its
 * vtable, where fieldOffset gives a field's offset from the table, or 0 when the field is absent.
 */
public class FlatTable {
    public ByteBuffer buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;

    public int fieldOffset(int vtableOffset) {
        return vtableOffset < vtableSize ? buffer.getShort(vtableStart + vtableOffset) : 0;
    }

    /** Points this table at the table stored at position in buffer. */
    public void init(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
        vtableStart = position - buffer.getInt(position);
        vtableSize = buffer.getShort(vtableStart);
    }
}
