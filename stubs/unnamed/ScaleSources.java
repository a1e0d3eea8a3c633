package unnamed;

/** Stand-in for the UI toolkit: the default density, 1 on both axes. */
public final class ScaleSources {
    public static ScaleSource defaultSource() {
        return new IdentityScale();
    }
}
