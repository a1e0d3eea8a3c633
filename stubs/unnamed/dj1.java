package unnamed;

/**
 * Stand-in for toolkit calls under the short name dj1: x remembers a scroll state, E makes a
 * modifier scroll with it, t materializes a modifier (plain values here, so unchanged), and a emits
 * an alert dialog (title, text, then its dismiss and confirm buttons).
 */
public final class dj1 {
    public static qm0 x(Composer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerDefaults.EMPTY) {
            remembered = new ObservableState(0);
            composer.updateRememberedValue(remembered);
        }
        return (qm0) remembered;
    }

    public static UiModifier E(ek0 modifier, qm0 scrollState) {
        return UiModifier.of(modifier).then("verticalScroll");
    }

    public static ek0 t(Composer composer, ek0 modifier) {
        return modifier;
    }

    public static void a(z10 onDismiss, cl confirmButton, ek0 modifier, cl dismissButton, cl title, cl text, Object shape,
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
