package unnamed;

/** Stand-in for the toolkit's column measure policy factory under its short name a. */
public final class yj {
    public static zj a(la arrangement, Composer composer, int changed) {
        return new zj(arrangement);
    }
}
