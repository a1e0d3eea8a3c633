package unnamed;

/** Stand-in for the toolkit's padding(horizontal, vertical). */
public final class PaddingKt {
    public static UiModifier padding(Modifier modifier, float horizontal, float vertical) {
        return UiModifier.of(modifier).then("padding(" + horizontal + ", " + vertical + ")");
    }
}
