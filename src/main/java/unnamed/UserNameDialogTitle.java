package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The user name dialog's title: a welcome at the first-start prompt, the setting's name otherwise.
 */
public final class UserNameDialogTitle implements Function2<Object, Object, Object> {
    private final boolean requested;

    public UserNameDialogTitle(boolean requested) {
        this.requested = requested;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Emit.text((Composer) composer, requested ? "Bienvenue ! Quel est ton nom ?" : "Nom d'utilisateur");
        return Unit.INSTANCE;
    }
}
