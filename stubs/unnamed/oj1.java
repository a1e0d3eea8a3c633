package unnamed;

/** Stand-in for the theme's typography local under its short name a. */
public final class oj1 {
    public static final LocalKey a = new LocalKey(new mj1());
}
