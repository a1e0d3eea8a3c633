package unnamed;

/** Stand-in for the toolkit's fill-size modifier element. */
public final class FillElement {
    public static final UiModifier FILL_MAX_SIZE = new UiModifier("fillMaxSize");
}
