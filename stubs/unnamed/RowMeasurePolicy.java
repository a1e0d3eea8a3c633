/*
 * Holds its arrangement and alignment but, unlike the toolkit's, measures nothing.
 */
package unnamed;

/** Stand-in for the row measure policy. */
public final class RowMeasurePolicy extends MeasurePolicy {
    public final SpacedAligned arrangement;
    public final Alignment alignment;

    public RowMeasurePolicy(SpacedAligned arrangement, Alignment alignment) {
        super("row");
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
