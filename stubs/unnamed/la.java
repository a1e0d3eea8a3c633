package unnamed;

/**
 * Stand-in for the toolkit's spacedBy arrangement (space in dp and its alignment): a plain value.
 */
public final class la {
    public final float space;
    public final ha alignment;

    public la(float space, ha alignment) {
        this.space = space;
        this.alignment = alignment;
    }
}
