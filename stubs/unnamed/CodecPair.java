package unnamed;

/** Stand-in for the UI toolkit: a saver made of a save and a restore lambda, with its kind. */
public final class CodecPair {
    public final Object save;
    public final Object restore;
    public final byte kind;

    public CodecPair(Object save, Object restore, byte kind) {
        this.save = save;
        this.restore = restore;
        this.kind = kind;
    }
}
