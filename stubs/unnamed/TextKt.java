package unnamed;

/**
 * Stand-in for the toolkit's Text: emits a text node, an "error" node when
 * given a color (the screens color only errors); styles are not drawn.
 */
public final class TextKt {
    public static void text(String text, Modifier modifier, long color, long fontSize, Object fontStyle, Object fontWeight,
                         long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
                         Object style, Composer composer, int changed, int changed1, int defaults) {
        composer.emit(new UiNode(color == 0L ? "text" : "error", text)).modifier = modifier;
    }
}
