package unnamed;

/** Stand-in for the toolkit's column measure policy factory. */
public final class ColumnKt {
    public static ColumnMeasurePolicy columnMeasurePolicy(SpacedAligned arrangement, Composer composer, int changed) {
        return new ColumnMeasurePolicy(arrangement);
    }
}
