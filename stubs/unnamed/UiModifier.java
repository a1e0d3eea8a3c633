package unnamed;

/**
 * Stand-in for a toolkit modifier chain: a plain value naming what it would do, with no layout or
 * drawing.
 */
public class UiModifier implements Modifier {
    public final String description;

    public UiModifier(String description) {
        this.description = description;
    }

    /** This chain followed by another element. */
    public UiModifier then(String element) {
        return new UiModifier(description.isEmpty() ? element : description + " " + element);
    }

    public static UiModifier of(Modifier modifier) {
        return modifier instanceof UiModifier ? (UiModifier) modifier : EmptyModifier.INSTANCE;
    }

    @Override
    public String toString() {
        return description;
    }
}
