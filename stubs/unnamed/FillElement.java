package unnamed;

/** Stand-in for the toolkit's fill-size modifier element. */
public final class FillElement {
    public static final uy FILL_MAX_SIZE = new uy("fillMaxSize");
}
