/*
 * Holds the five arguments of one renderActionButtons call and replays them with the composer
 * passed to invoke. The second argument of invoke is ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart block: reruns renderActionButtons with the caller's changed and the force bit. */
public final class ActionButtonsRestartLambda implements Function2<Object, Object, Object> {
    private final BoardUiState state;
    private final BoardActions actions;
    private final Function0<Object> onOpenUrlDialog;
    private final Function0<Object> onOpenTextDialog;
    /**
     * The changed bits of the first call, kept so the rerun starts from them.
     */
    private final int changed;

    public ActionButtonsRestartLambda(BoardUiState state, BoardActions actions, Function0<Object> onOpenUrlDialog, Function0<Object> onOpenTextDialog, int changed) {
        this.state = state;
        this.actions = actions;
        this.onOpenUrlDialog = onOpenUrlDialog;
        this.onOpenTextDialog = onOpenTextDialog;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Setting bit 0 on the saved bits is the only change made to the first call's arguments.
        BoardScreenKt.renderActionButtons(state, actions, onOpenUrlDialog, onOpenTextDialog, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
