package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Short forms of the stand-in emitters for the app's screen parts: a text, an error text, a button.
 */
public final class Emit {
    private Emit() {
    }

    public static void text(Composer composer, String text) {
        composer.emit(new UiNode("text", text));
    }

    public static void error(Composer composer, String text) {
        composer.emit(new UiNode("error", text));
    }

    public static void button(Composer composer, String label, boolean enabled, Function0<Object> onClick) {
        UiNode button = composer.emit(new UiNode("button", label));
        button.onClick = onClick;
        button.enabled = enabled;
    }
}
