package unnamed;

/** Stand-in for the UI toolkit: one save lambda of the span savers, told apart by its tag. */
public final class ByteCodecSpec {
    public final byte tag;

    public ByteCodecSpec(byte tag) {
        this.tag = tag;
    }
}
