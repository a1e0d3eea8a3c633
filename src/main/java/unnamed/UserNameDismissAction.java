/*
 * Handles dismissing the user name dialog: textDialogRequested is read at dismiss time, and when
 * it is set the skip is reported through onSkipUserName before the shown state is set to false, so
 * the dialog closes in both cases.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 1, the user name dialog's dismiss: the first-start prompt is skipped, then the dialog
 * closes.
 */
public final class UserNameDismissAction implements Function0<Object> {
    private final BoardUiState state;
    private final BoardActions actions;
    private final MutableState shown;
    private final byte kind;

    public UserNameDismissAction(BoardUiState state, BoardActions actions, MutableState shown, byte kind) {
        this.state = state;
        this.actions = actions;
        this.shown = shown;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 1) {
            throw new IllegalStateException("no kb of kind " + kind);
        }
        if (state.textDialogRequested) {
            actions.onSkipUserName.invoke();
        }
        shown.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
