package unnamed;

/** Stand-in for the toolkit's box measure policy factory. */
public final class BoxKt {
    public static MeasurePolicy boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return new MeasurePolicy("box");
    }
}
