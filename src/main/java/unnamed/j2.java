package unnamed;

/** The string template the compiler builds for "prefix$value suffix" under its short name h. */
public final class j2 {
    public static String h(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
