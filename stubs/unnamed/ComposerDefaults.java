package unnamed;

/** Stand-in for the toolkit's composer companion: EMPTY is the empty-slot marker. */
public final class ComposerDefaults {
    public static final EmptyMarker EMPTY = EmptyMarker.INSTANCE;
}
