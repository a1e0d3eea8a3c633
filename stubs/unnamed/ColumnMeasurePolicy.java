package unnamed;

/** Stand-in for the column measure policy. */
public final class ColumnMeasurePolicy extends MeasurePolicy {
    public final SpacedAligned arrangement;

    public ColumnMeasurePolicy(SpacedAligned arrangement) {
        super("column");
        this.arrangement = arrangement;
    }
}
