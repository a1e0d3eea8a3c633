package unnamed;

/** Stand-in for the UI toolkit: equality of packed sizes. */
public final class SizeValues {
    public static boolean equal(long a, long b) {
        return a == b;
    }
}
