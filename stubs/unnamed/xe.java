package unnamed;

/** Stand-in for the toolkit's box measure policy factory under its short name c. */
public final class xe {
    public static fj0 c(qc alignment, boolean propagateMinConstraints) {
        return new fj0("box");
    }
}
