package unnamed;

/** Stand-in for the toolkit's column measure policy factory under its short name a. */
public final class yj {
    public static ColumnMeasurePolicy a(SpacedAligned arrangement, Composer composer, int changed) {
        return new ColumnMeasurePolicy(arrangement);
    }
}
