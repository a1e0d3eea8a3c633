/*
 * Recomposition restart block that reruns the board menu from the dialog state and actions it
 * captured; the composer's second argument is not used.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of kind 0: reruns renderMenu with the caller's changed and the force bit. */
public final class SearchDialogRestartLambda implements Function2<Object, Object, Object> {
    private final byte kind;
    private final int changed;
    private final BoardSearch dialog;
    private final BoardActions actions;

    public SearchDialogRestartLambda(byte kind, int changed, BoardSearch dialog, BoardActions actions) {
        this.kind = kind;
        this.changed = changed;
        this.dialog = dialog;
        this.actions = actions;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Only kind 0 is handled, and any other kind throws.
        if (kind != 0) {
            throw new IllegalStateException("no nd of kind " + kind);
        }
        // OR-ing sets the lowest bit and keeps the saved changed flags, so changed 4 reaches
        // renderMenu as 5.
        BoardScreenKt.renderMenu(dialog, actions, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
