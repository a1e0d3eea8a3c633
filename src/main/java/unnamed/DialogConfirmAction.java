package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A dialog's confirm with its text: kind 0 sets the user name, kind 1 the upload URL; then closes
 * the dialog.
 */
public final class DialogConfirmAction implements Function1<Object, Object> {
    private final BoardActions actions;
    private final MutableState shown;
    private final byte kind;

    public DialogConfirmAction(BoardActions actions, MutableState shown, byte kind) {
        this.actions = actions;
        this.shown = shown;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object text) {
        switch (kind) {
            case 0: actions.onSetUserName.invoke(text); break;
            case 1: actions.onSetUrl.invoke(text); break;
            default: throw new IllegalStateException("no sd of kind " + kind);
        }
        shown.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
