package unnamed;

/**
 * Stands in for two library calls the screens use, under their short names: M is the UI toolkit's
 * mutableStateOf, d0 is kotlin's `until` (an int range).
 */
public final class jh {
    public static qm0 M(Object value) {
        return States.mutableStateOf(value);
    }

    public static r80 d0(int start, int endExclusive) {
        return new r80(start, endExclusive - 1);
    }
}
