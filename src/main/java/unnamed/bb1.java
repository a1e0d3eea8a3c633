package unnamed;

/** Kotlin text functions under their short names: e0 is repeat. */
public final class bb1 {
    public static String e0(CharSequence text, int count) {
        return kotlin.text.StringsKt.repeat(text, count);
    }
}
