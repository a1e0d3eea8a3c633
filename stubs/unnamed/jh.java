package unnamed;

/** Short names of two library calls the screens use: M is mutableStateOf, d0 is kotlin's `until` (an int range). */
public final class jh {
    public static qm0 M(Object value) {
        return States.mutableStateOf(value);
    }

    public static r80 d0(int start, int endExclusive) {
        return new r80(start, endExclusive - 1);
    }
}
