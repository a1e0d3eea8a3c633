package unnamed;

/** Stand-in for the toolkit's row measure policy factory under its short name a. */
public final class h11 {
    public static i11 a(la arrangement, qc alignment, Composer composer, int changed) {
        return new i11(arrangement, alignment);
    }
}
