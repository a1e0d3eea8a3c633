package unnamed;

/**
 * Stand-in for the toolkit's alignments (e, n, o) and layout node setters (v, w, x, y) under their
 * short names.
 */
public final class q2 {
    public static final qc e = new qc("topStart");
    public static final qc n = new qc("top");
    public static final qc o = new qc("centerVertically");
    public static final bk v = new bk("modifier");
    public static final bk w = new bk("locals");
    public static final bk x = new bk("policy");
    public static final bk y = new bk("key");
}
