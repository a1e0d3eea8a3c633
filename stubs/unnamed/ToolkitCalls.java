package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for toolkit calls: rememberScrollState remembers a scroll state, verticalScroll makes a
 * modifier scroll with it, materializeModifier materializes a modifier (plain values here, so
 * unchanged), and alertDialog emits an alert dialog (title, text, then its dismiss and confirm
 * buttons).
 */
public final class ToolkitCalls {
    public static MutableState rememberScrollState(Composer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerDefaults.EMPTY) {
            remembered = new ObservableState(0);
            composer.updateRememberedValue(remembered);
        }
        return (MutableState) remembered;
    }

    public static UiModifier verticalScroll(Modifier modifier, MutableState scrollState) {
        return UiModifier.of(modifier).then("verticalScroll");
    }

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return modifier;
    }

    public static void alertDialog(Function0<Object> onDismiss, ComposableLambda confirmButton, Modifier modifier, ComposableLambda dismissButton, ComposableLambda title, ComposableLambda text, Object shape,
                         long containerColor, long iconColor, long titleColor, long textColor, Object properties,
                         Composer composer, int changed) {
        UiNode dialog = composer.open(new UiNode("dialog", null));
        dialog.modifier = modifier;
        for (ComposableLambda part : new ComposableLambda[]{title, text, dismissButton, confirmButton}) {
            if (part != null) {
                part.invoke(composer, 0);
            }
        }
        composer.close();
    }
}
