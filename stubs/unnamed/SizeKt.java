package unnamed;

/** Stand-in for the toolkit's fillMaxWidth(). */
public final class SizeKt {
    public static UiModifier fillMaxWidth() {
        return EmptyModifier.INSTANCE.then("fillMaxWidth");
    }
}
