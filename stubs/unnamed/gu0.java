package unnamed;

/**
 * Stand-in for the toolkit's composition-local map: no locals are provided here, so it is one empty
 * map.
 */
public final class gu0 {
    public static final gu0 EMPTY = new gu0();

    private gu0() {
    }
}
