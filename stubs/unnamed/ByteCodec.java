package unnamed;

/** Stand-in for the UI toolkit: one save lambda of the text savers, told apart by its tag. */
public final class ByteCodec {
    public final byte tag;

    public ByteCodec(byte tag) {
        this.tag = tag;
    }
}
