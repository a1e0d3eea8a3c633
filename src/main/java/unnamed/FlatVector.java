/*
 * Reads one table out of a flat binary buffer reached through root.list: getAccessor finds the
 * table for this object's offset, and getValue reads an int vector from that table. The accessor
 * is a single object cached per thread and repositioned on every getAccessor call. A caller must
 * therefore finish with one accessor before calling getAccessor again on the same thread, from
 * this or any other FlatVector.
 */
package unnamed;


public final class FlatVector {
    public static final ThreadLocal threadLocalCache = new ThreadLocal();
    public final MetadataRoot root;
    public volatile int cachedValue = 0;
    public final int offset;

    public FlatVector(MetadataRoot root, int offset) {
        this.root = root;
        this.offset = offset;
    }

    /**
     * Slot 16 holds an int vector; element index is read past the 4-byte length, so index 2 sits
     * at start+4+8. An absent field yields 0.
     */
    public final int getValue(int index) {
        FlatTable __fvt = getAccessor();
        int codepoint_offset = __fvt.fieldOffset(16);
        if (codepoint_offset != 0) {
            int i = codepoint_offset + __fvt.position;
            return __fvt.buffer.getInt(__fvt.buffer.getInt(i) + i + 4 + index * 4);
        }
        return 0;
    }

    /**
     * Slot 6 of root.list points to a vector of table offsets. Element offset sits at vector start
     * + 4 + offset*4, and the relative offset stored there, added to its own position, gives the
     * table. The table's vtable lies at the table position minus the signed int stored at it.
     */
    public final FlatItem getAccessor()
    {
        ThreadLocal tlc = threadLocalCache;
        FlatItem bb = (FlatItem)tlc.get();
        if (bb == null)
        {
            bb = new FlatItem();
            tlc.set(bb);
        }
        FlatTable vt = root.list;
        int o = vt.fieldOffset(6);
        if (o != 0) {
            int i = o + vt.position;
            int b = vt.buffer.getInt(i) + i + 4 + offset * 4;
            int targetInt = vt.buffer.getInt(b) + b;
            bb.buffer = vt.buffer;
            if (bb.buffer != null)
            {
                bb.position = targetInt;
                int i3 = bb.position - bb.buffer.getInt(bb.position);
                bb.vtableStart = i3;
                bb.vtableSize = bb.buffer.getShort(i3);
            }
            else
            {
                bb.position = 0;
                bb.vtableStart = 0;
                bb.vtableSize = 0;
            }
        }
        return bb;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        FlatTable idAccessor = getAccessor();
        int icp_offset = idAccessor.fieldOffset(4);
        sb.append(Integer.toHexString(icp_offset != 0 ? idAccessor.buffer.getInt(icp_offset + idAccessor.position) : 0));
        sb.append(", codepoints:");
        FlatTable cpa = getAccessor();
        int cp_offset = cpa.fieldOffset(16);
        int res = 0;
        if (cp_offset != 0) {
            int i = cp_offset + cpa.position;
            res = cpa.buffer.getInt(i) + i;
            res = cpa.buffer.getInt(res);
        }
        // res is the vector length taken from its prefix; it is 0 when the field is absent, so no
        // codepoints are printed.
        for (int i = 0; i < res; i++)
        {
            sb.append(Integer.toHexString(getValue(i)));
            sb.append(" ");
        }
        return sb.toString();
    }
}
