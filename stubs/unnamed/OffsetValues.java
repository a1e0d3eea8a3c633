package unnamed;

/** Stand-in for the UI toolkit: equality of packed offsets. */
public final class OffsetValues {
    public static boolean equal(long a, long b) {
        return a == b;
    }
}
