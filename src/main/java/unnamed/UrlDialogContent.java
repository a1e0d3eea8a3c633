package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The URL dialog's parts: built with onSave, its confirm button (enabled when the URL is valid,
 * saves it trimmed); built with the state, its text (the URL field, the saved URL, and the error
 * while the URL is not valid).
 */
public final class UrlDialogContent implements Function2<Object, Object, Object> {
    private final Function1<Object, Object> onSave;
    private final BoardUiState state;
    private final boolean valid;
    private final MutableState url;

    public UrlDialogContent(Function1<Object, Object> onSave, boolean valid, MutableState url) {
        this.onSave = onSave;
        this.state = null;
        this.valid = valid;
        this.url = url;
    }

    public UrlDialogContent(boolean valid, BoardUiState state, MutableState url) {
        this.onSave = null;
        this.state = state;
        this.valid = valid;
        this.url = url;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if (onSave != null) {
            Function0<Object> save = () -> onSave.invoke(((String) url.getValue()).trim());
            ButtonKt.outlinedButton(save, null, valid, null, null, null, null, ButtonKt.SAVE, c, 0, 0);
        } else {
            Function1<Object, Object> edit = text -> {
                url.setValue(text);
                return Unit.INSTANCE;
            };
            FieldAndAnimationCalls.textField((String) url.getValue(), edit, SizeKt.fillMaxWidth(), false, null, ComposableLambdaKt.rememberComposableLambda(85, new LabelContent("URL", (byte) 0), c), null, null,
                    !valid, null, null, null, true, 0, 0, null, null, c, 0, 0, 0);
            if (!state.serverUrl.isBlank()) {
                Emit.text(c, "Actuelle : " + state.serverUrl);
            }
            if (!valid) {
                Emit.error(c, "URL invalide : elle doit commencer par http:// ou https://");
            }
        }
        return Unit.INSTANCE;
    }
}
