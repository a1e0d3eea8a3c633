package unnamed;

/**
 * Stand-in for the UI toolkit's graphics layer: packed offsets and sizes (two floats or ints in a
 * long), its transform, and the bounds, refresh and commit steps that record what was applied.
 */
public final class LayerParams {
    public static final long UNSPECIFIED = 9205357640488583168L;

    public final LayerTransform transform = new LayerTransform();
    public long pivotOffset = UNSPECIFIED;
    public long topLeft;
    public long size;
    public long requestedSize = UNSPECIFIED;
    public boolean needsRefresh;
    public ScaleSource scaleSource;
    public DirectionMode direction;
    public LayerListener listener;
    public long boundsTopLeft;
    public long boundsSize;
    public int commits;

    public void setPivotOffset(long offset) {
        pivotOffset = offset;
    }

    public void applyBounds(long topLeft, long size) {
        boundsTopLeft = topLeft;
        boundsSize = size;
    }

    public void refresh() {
        needsRefresh = false;
    }

    public void commit() {
        commits++;
    }
}
