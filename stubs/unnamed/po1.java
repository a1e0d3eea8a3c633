package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the toolkit's buttons under the short name po1: b (filled) and j (outlined) emit a
 * button node that runs onClick when tapped, labelled by what its content emits; enabled is true
 * when the defaults mask says it was not given. h to u are the static label contents of the app's
 * buttons, fields and dialogs.
 */
public final class po1 {
    public static final cl h = label("Autoriser");
    public static final cl i = label("Activer le Bluetooth");
    public static final cl j = label("Réglages Bluetooth");
    public static final cl k = label("Blancs");
    public static final cl l = label("Noirs");
    public static final cl o = label("Fermer");
    public static final cl p = label("Recherche de boards");
    public static final cl q = label("Enregistrer");
    public static final cl r = label("Annuler");
    public static final cl s = label("Valider");
    public static final cl t = label("Passer");
    public static final cl u = label("URL d'envoi des parties");

    private static cl label(String text) {
        return new cl(text.hashCode(), new LabelContent(text, (byte) 0));
    }

    public static void b(Function0<Object> onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation,
                         Object border, Object padding, cl content, Composer composer, int changed, int defaults) {
        button(onClick, modifier, (defaults & 4) != 0 || enabled, content, composer);
    }

    public static void j(Function0<Object> onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object border,
                         Object padding, cl content, Composer composer, int changed, int defaults) {
        button(onClick, modifier, (defaults & 4) != 0 || enabled, content, composer);
    }

    static void button(Function0<Object> onClick, Modifier modifier, boolean enabled, cl content, Composer composer) {
        UiNode button = composer.open(new UiNode("button", null));
        button.onClick = onClick;
        button.enabled = enabled;
        button.modifier = modifier;
        content.invoke(null, composer, 0);
        composer.close();
    }
}
