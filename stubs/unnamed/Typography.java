package unnamed;

/** Stand-in for the theme's typography: its text styles (plain names). */
public final class Typography {
    public final String titleMedium = "titleMedium";
    public final String bodySmall = "bodySmall";
}
