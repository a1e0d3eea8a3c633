package unnamed;

/**
 * Short forms of the stand-in emitters for the app's screen parts: a text, an error text, a button.
 */
public final class Emit {
    private Emit() {
    }

    public static void text(t30 composer, String text) {
        ((Composer) composer).emit(new UiNode("text", text));
    }

    public static void error(t30 composer, String text) {
        ((Composer) composer).emit(new UiNode("error", text));
    }

    public static void button(t30 composer, String label, boolean enabled, z10 onClick) {
        UiNode button = ((Composer) composer).emit(new UiNode("button", label));
        button.onClick = onClick;
        button.enabled = enabled;
    }
}
