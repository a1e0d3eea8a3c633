package unnamed;

/** Stand-in for a single modifier element under its short name. */
public final class uy extends UiModifier {
    public uy(String description) {
        super(description);
    }
}
