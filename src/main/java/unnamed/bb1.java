package unnamed;

/** Kotlin text functions under their short names: e0 is repeat. */
public final class bb1 {
    public static String e0(CharSequence text, int count) {
        if (count < 0) {
            throw new IllegalArgumentException("Count 'n' must be non-negative, but was " + count + ".");
        }
        return text.toString().repeat(count);
    }
}
