/*
 * Holds the arguments of one renderBottomSheet call, including its changed bits, and reruns that
 * same call with whatever composer it is invoked with, so the sheet can be recomposed on its own
 * with unchanged inputs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart block: reruns renderBottomSheet with the caller's changed and the force bit. */
public final class UserNameDialogRestartLambda implements Function2<Object, Object, Object> {
    private final String text;
    private final boolean requested;
    private final Function1<Object, Object> onConfirm;
    private final Function0<Object> onDismiss;
    /**
     * Kept from the original call and reused unchanged on every rerun.
     */
    private final int changed;

    public UserNameDialogRestartLambda(String text, boolean requested, Function1<Object, Object> onConfirm, Function0<Object> onDismiss, int changed) {
        this.text = text;
        this.requested = requested;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        BoardScreenKt.renderBottomSheet(text, requested, onConfirm, onDismiss, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
