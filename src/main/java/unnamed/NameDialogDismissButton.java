/*
 * Composable content that draws an outlined button wired to onDismiss. Its label is ButtonKt.SKIP
 * when requested is true, otherwise ButtonKt.CANCEL.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The user name dialog's dismiss button: skip at the first-start prompt, cancel otherwise. */
public final class NameDialogDismissButton implements Function2<Object, Object, Object> {
    private final Function0<Object> onDismiss;
    private final boolean requested;

    public NameDialogDismissButton(Function0<Object> onDismiss, boolean requested) {
        this.onDismiss = onDismiss;
        this.requested = requested;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The composer arrives untyped as the first argument and is cast. The caller's changed
        // flags go unused, zeros are passed on, and Unit is returned as Function2 requires.
        ButtonKt.outlinedButton(onDismiss, null, true, null, null, null, null, requested ? ButtonKt.SKIP : ButtonKt.CANCEL, (Composer) composer, 0, 0);
        return Unit.INSTANCE;
    }
}
