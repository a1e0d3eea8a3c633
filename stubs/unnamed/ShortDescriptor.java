package unnamed;

/** Stand-in for the UI toolkit: one restore lambda of the style savers, told apart by its tag. */
public final class ShortDescriptor {
    public final byte tag;

    public ShortDescriptor(byte tag) {
        this.tag = tag;
    }
}
