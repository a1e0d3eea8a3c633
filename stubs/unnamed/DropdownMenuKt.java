package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the toolkit's dropdown menu and menu item: an expanded menu emits a menu node with
 * its content; an item is tapped by the text its content emits.
 */
public final class DropdownMenuKt {
    public static void dropdownMenu(boolean expanded, Function0<Object> onDismiss, Modifier modifier, long offset, Object scrollState, Object properties,
                         Object shape, long containerColor, float elevation, ComposableLambda content, Composer composer, int changed) {
        composer.startReplaceGroup(expanded ? 1 : 0);
        if (expanded) {
            composer.open(new UiNode("menu", null)).modifier = modifier;
            content.invoke(null, composer, 0);
            composer.close();
        }
        composer.endGroup(false);
    }

    public static void dropdownMenuItem(ComposableLambda text, Function0<Object> onClick, Modifier modifier, boolean enabled, Object leadingIcon, Object trailingIcon,
                         Composer composer, int changed, int defaults) {
        UiNode item = composer.open(new UiNode("item", null));
        item.onClick = onClick;
        item.enabled = enabled;
        item.modifier = modifier;
        text.invoke(composer, 0);
        composer.close();
    }
}
