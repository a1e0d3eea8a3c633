package unnamed;

/** Stand-in for the UI toolkit: the shared default save lambda. */
public final class SharedCodecs {
    public static final ByteCodec defaultCodec = new ByteCodec((byte) 0);
}
