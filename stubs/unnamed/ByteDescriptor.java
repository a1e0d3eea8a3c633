package unnamed;

/** Stand-in for the UI toolkit: one restore lambda of the text savers, told apart by its tag. */
public final class ByteDescriptor {
    public final byte tag;

    public ByteDescriptor(byte tag) {
        this.tag = tag;
    }
}
