package unnamed;

/**
 * Stand-in for the toolkit's composer companion under its short name: a is the empty-slot marker.
 */
public final class bm {
    public static final l41 a = EmptyMarker.INSTANCE;
}
