package unnamed;

/** Stand-in for the toolkit's padding(horizontal, vertical) under its short name H. */
public final class s1 {
    public static UiModifier H(ek0 modifier, float horizontal, float vertical) {
        return UiModifier.of(modifier).then("padding(" + horizontal + ", " + vertical + ")");
    }
}
