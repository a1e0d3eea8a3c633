package unnamed;

/** Stand-in for the UI toolkit: a saver made of a save and a restore lambda. */
public final class CodecSpec {
    public final Object save;
    public final Object restore;

    public CodecSpec(Object save, Object restore) {
        this.save = save;
        this.restore = restore;
    }
}
