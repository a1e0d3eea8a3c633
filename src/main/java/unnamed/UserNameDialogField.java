/*
 * Draws the user name dialog's name field: the field shows the current text of the input state,
 * and each edit writes the new text straight back into that state, so the next composition shows
 * it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Kind 2: the user name dialog's text, its name field. */
public final class UserNameDialogField implements Function2<Object, Object, Object> {
    private final MutableState input;
    private final byte kind;

    public UserNameDialogField(MutableState input, byte kind) {
        this.input = input;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (kind != 2) {
            throw new IllegalStateException("no a5 of kind " + kind);
        }
        Composer c = (Composer) composer;
        Function1<Object, Object> edit = text -> {
            input.setValue(text);
            return Unit.INSTANCE;
        };
        // The field fills the available width and takes its label from a remembered composable
        // showing "Nom".
        FieldAndAnimationCalls.textField((String) input.getValue(), edit, SizeKt.fillMaxWidth(), false, null, ComposableLambdaKt.rememberComposableLambda(78, new LabelContent("Nom", (byte) 0), c), null, null, false, null,
                null, null, true, 0, 0, null, null, c, 0, 0, 0);
        return Unit.INSTANCE;
    }
}
