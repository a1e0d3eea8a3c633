package unnamed;

/**
 * Stand-in for the toolkit's empty Modifier (the companion): INSTANCE is the chain with no element.
 */
public final class EmptyModifier extends UiModifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() {
        super("");
    }
}
