package unnamed;

/** Stand-in for the theme's color scheme local under its short name a. */
public final class pj {
    public static final LocalKey a = new LocalKey(new nj());
}
