/*
 * Draws the user name dialog's confirm button on each composition: an outlined button with the
 * ButtonKt.CONFIRM content, whose click action passes the trimmed input to onConfirm.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Kind 2: the user name dialog's confirm button, passing the typed name, trimmed. */
public final class UserNameConfirmButton implements Function2<Object, Object, Object> {
    private final Function1<Object, Object> onConfirm;
    private final MutableState input;
    private final byte kind;

    public UserNameConfirmButton(Function1<Object, Object> onConfirm, MutableState input, byte kind) {
        this.onConfirm = onConfirm;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (kind != 2) {
            throw new IllegalStateException("no n4 of kind " + kind);
        }
        // The input is read when the button is clicked, not at composition, so the latest typed
        // text is sent; "  abc " arrives as "abc".
        Function0<Object> confirm = () -> onConfirm.invoke(((String) input.getValue()).trim());
        ButtonKt.outlinedButton(confirm, null, true, null, null, null, null, ButtonKt.CONFIRM, (Composer) composer, 0, 0);
        return Unit.INSTANCE;
    }
}
