package unnamed;

/**
 * Stand-in for the toolkit's restart scope under its short name: d is the block that reruns the
 * group.
 */
public class iy0 {
    public kotlin.jvm.functions.Function2<Object, Object, Object> d;
}
