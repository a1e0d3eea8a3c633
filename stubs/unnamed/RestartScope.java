package unnamed;

/**
 * Stand-in for the toolkit's restart scope: the composer keeps one per restart group, and
 * updateBlock is its rerun block.
 * Here a state change recomposes from the root, through the groups whose read states changed.
 */
public final class RestartScope {
    public kotlin.jvm.functions.Function2<Object, Object, Object> updateBlock;
}
