package unnamed;

/**
 * Stand-in for the toolkit's spacedBy arrangement (space in dp and its alignment): a plain value.
 */
public final class SpacedAligned {
    public final float space;
    public final AlignmentLambda alignment;

    public SpacedAligned(float space, AlignmentLambda alignment) {
        this.space = space;
        this.alignment = alignment;
    }
}
