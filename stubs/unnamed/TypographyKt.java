package unnamed;

/** Stand-in for the theme's typography local. */
public final class TypographyKt {
    public static final LocalKey LocalTypography = new LocalKey(new Typography());
}
