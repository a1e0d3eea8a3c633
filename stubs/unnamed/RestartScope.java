package unnamed;

/**
 * Stand-in for the toolkit's restart scope (short name iy0) as the readable files name it. The
 * composer keeps one per restart group; updateBlock is the readable name of the rerun block d.
 */
public final class RestartScope extends iy0 {
    public kotlin.jvm.functions.Function2<Object, Object, Object> updateBlock;

    /** The block that reruns the group, whichever name set it. */
    public kotlin.jvm.functions.Function2<Object, Object, Object> block() {
        return updateBlock != null ? updateBlock : d;
    }
}
