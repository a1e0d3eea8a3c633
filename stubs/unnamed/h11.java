package unnamed;

/** Stand-in for the toolkit's row measure policy factory under its short name a. */
public final class h11 {
    public static RowMeasurePolicy a(SpacedAligned arrangement, Alignment alignment, Composer composer, int changed) {
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
