package unnamed;

/** Stand-in for the theme's color scheme: the error color (ARGB). */
public final class ColorScheme {
    public final long error = 0xFFB3261EL;
}
