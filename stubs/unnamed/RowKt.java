package unnamed;

/** Stand-in for the toolkit's row measure policy factory. */
public final class RowKt {
    public static RowMeasurePolicy rowMeasurePolicy(SpacedAligned arrangement, Alignment alignment, Composer composer, int changed) {
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
