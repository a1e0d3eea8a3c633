package unnamed;

/** Stand-in for the theme's color scheme under its short name: w is the error color (ARGB). */
public final class nj {
    public final long w = 0xFFB3261EL;
}
