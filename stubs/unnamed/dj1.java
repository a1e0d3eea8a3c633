package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for toolkit calls under the short name dj1: x remembers a scroll state, E makes a
 * modifier scroll with it, t materializes a modifier (plain values here, so unchanged), and a emits
 * an alert dialog (title, text, then its dismiss and confirm buttons).
 */
public final class dj1 {
    public static MutableState x(Composer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerDefaults.EMPTY) {
            remembered = new ObservableState(0);
            composer.updateRememberedValue(remembered);
        }
        return (MutableState) remembered;
    }

    public static UiModifier E(Modifier modifier, MutableState scrollState) {
        return UiModifier.of(modifier).then("verticalScroll");
    }

    public static Modifier t(Composer composer, Modifier modifier) {
        return modifier;
    }

    public static void a(Function0<Object> onDismiss, cl confirmButton, Modifier modifier, cl dismissButton, cl title, cl text, Object shape,
                         long containerColor, long iconColor, long titleColor, long textColor, Object properties,
                         Composer composer, int changed) {
        UiNode dialog = composer.open(new UiNode("dialog", null));
        dialog.modifier = modifier;
        for (cl part : new cl[]{title, text, dismissButton, confirmButton}) {
            if (part != null) {
                part.invoke(composer, 0);
            }
        }
        composer.close();
    }
}
