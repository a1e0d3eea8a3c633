package unnamed;

/**
 * Stand-in for the theme's typography under its short name: i and k are text styles (plain names).
 */
public final class mj1 {
    public final String i = "titleMedium";
    public final String k = "bodySmall";
}
