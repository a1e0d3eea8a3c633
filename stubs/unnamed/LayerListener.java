package unnamed;

/** Stand-in for the UI toolkit: the invalidation lambda of a layer, with its kind. */
public final class LayerListener {
    public final LayerHandle layer;
    public final byte kind;

    public LayerListener(LayerHandle layer, byte kind) {
        this.layer = layer;
        this.kind = kind;
    }
}
