package unnamed;

/** Stand-in for the UI toolkit: the shared default restore lambda. */
public final class SharedDescriptors {
    public static final ByteDescriptor defaultDescriptor = new ByteDescriptor((byte) 0);
}
