package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the toolkit's icon button: the one that opens the menu (labelled "⋮").
 */
public final class IconButtonKt {
    public static void iconButton(int changed, Function0<Object> onClick, Composer composer, Object modifier, Object colors, Object interactionSource,
                         boolean enabled) {
        UiNode button = composer.emit(new UiNode("button", "\u22ee"));
        button.onClick = onClick;
    }
}
