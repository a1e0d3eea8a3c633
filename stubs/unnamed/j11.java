package unnamed;

/** Stand-in for the toolkit's fillMaxWidth() under its short name a. */
public final class j11 {
    public static UiModifier a() {
        return EmptyModifier.INSTANCE.then("fillMaxWidth");
    }
}
