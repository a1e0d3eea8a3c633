package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the toolkit's buttons: filled and outlined buttons emit a button node that runs
 * onClick when tapped, labelled by what its content emits; enabled is true when the defaults mask
 * says it was not given. The constants are the static label contents of the app's buttons, fields
 * and dialogs.
 */
public final class ButtonKt {
    public static final ComposableLambda ALLOW = label("Autoriser");
    public static final ComposableLambda ENABLE_BLUETOOTH = label("Activer le Bluetooth");
    public static final ComposableLambda BLUETOOTH_SETTINGS = label("Réglages Bluetooth");
    public static final ComposableLambda WHITE = label("Blancs");
    public static final ComposableLambda BLACK = label("Noirs");
    public static final ComposableLambda CLOSE = label("Fermer");
    public static final ComposableLambda BOARD_SEARCH_TITLE = label("Recherche de boards");
    public static final ComposableLambda SAVE = label("Enregistrer");
    public static final ComposableLambda CANCEL = label("Annuler");
    public static final ComposableLambda CONFIRM = label("Valider");
    public static final ComposableLambda SKIP = label("Passer");
    public static final ComposableLambda UPLOAD_URL_TITLE = label("URL d'envoi des parties");

    private static ComposableLambda label(String text) {
        return new ComposableLambda(text.hashCode(), new LabelContent(text, (byte) 0));
    }

    public static void filledButton(Function0<Object> onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation,
                         Object border, Object padding, ComposableLambda content, Composer composer, int changed, int defaults) {
        button(onClick, modifier, (defaults & 4) != 0 || enabled, content, composer);
    }

    public static void outlinedButton(Function0<Object> onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object border,
                         Object padding, ComposableLambda content, Composer composer, int changed, int defaults) {
        button(onClick, modifier, (defaults & 4) != 0 || enabled, content, composer);
    }

    static void button(Function0<Object> onClick, Modifier modifier, boolean enabled, ComposableLambda content, Composer composer) {
        UiNode button = composer.open(new UiNode("button", null));
        button.onClick = onClick;
        button.enabled = enabled;
        button.modifier = modifier;
        content.invoke(null, composer, 0);
        composer.close();
    }
}
