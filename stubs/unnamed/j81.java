package unnamed;

/** Stand-in for the toolkit's fill-size modifier element under its short name a. */
public final class j81 {
    public static final uy a = new uy("fillMaxSize");
}
