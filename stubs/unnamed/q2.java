package unnamed;

/**
 * Stand-in for the toolkit's alignments (e, n, o) and layout node setters (v, w, x, y) under their
 * short names.
 */
public final class q2 {
    public static final Alignment e = new Alignment("topStart");
    public static final Alignment n = new Alignment("top");
    public static final Alignment o = new Alignment("centerVertically");
    public static final NodePropertySetter v = new NodePropertySetter("modifier");
    public static final NodePropertySetter w = new NodePropertySetter("locals");
    public static final NodePropertySetter x = new NodePropertySetter("policy");
    public static final NodePropertySetter y = new NodePropertySetter("key");
}
