package unnamed;

/**
 * Stand-in for the toolkit's composition-local map: no locals are provided here, so it is one empty
 * map.
 */
public final class CompositionLocalMap {
    public static final CompositionLocalMap EMPTY = new CompositionLocalMap();

    private CompositionLocalMap() {
    }
}
