package unnamed;

/** Stand-in for the theme's color scheme local. */
public final class ColorSchemeKt {
    public static final LocalKey LocalColorScheme = new LocalKey(new ColorScheme());
}
