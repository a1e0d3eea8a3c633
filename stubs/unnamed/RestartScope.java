package unnamed;

/**
 * Stand-in for the toolkit's restart scope (short name iy0) as the readable files name it: the
 * composer keeps one per restart group, and updateBlock is the readable name of its rerun block d.
 * Here a state change recomposes from the root, through the groups whose read states changed.
 */
public final class RestartScope extends iy0 {
    public kotlin.jvm.functions.Function2<Object, Object, Object> updateBlock;
}
