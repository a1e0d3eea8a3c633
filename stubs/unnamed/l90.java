package unnamed;

/**
 * Stand-in for toolkit calls under the short name l90: k is kotlin's areEqual, f a launched effect
 * keyed on one value, d the icon button that opens the menu (labelled "⋮").
 */
public final class l90 {
    public static boolean k(Object a, Object b) {
        return ComposeUtils.areEqual(a, b);
    }

    public static void f(SuspendFunction2 effect, Composer composer, Object key) {
        ComposeUtils.launchedEffect(effect, composer, key);
    }

    public static void d(int changed, z10 onClick, Composer composer, Object modifier, Object colors, Object interactionSource,
                         boolean enabled) {
        UiNode button = composer.emit(new UiNode("button", "\u22ee"));
        button.onClick = onClick;
    }
}
