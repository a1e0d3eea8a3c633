package unnamed;

/** Kotlin text functions under their short names: n0 is isBlank, v0 is trim. */
public final class ua1 {
    public static boolean n0(CharSequence text) {
        return text.toString().isBlank();
    }

    public static CharSequence v0(String text) {
        return text.strip();
    }
}
