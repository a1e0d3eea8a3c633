package unnamed;

/** Stand-in for the toolkit's box measure policy factory under its short name c. */
public final class xe {
    public static MeasurePolicy c(Alignment alignment, boolean propagateMinConstraints) {
        return new MeasurePolicy("box");
    }
}
