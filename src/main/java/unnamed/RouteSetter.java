/*
 * Turns a game id into a route: with kind 4, invoking sets the shared route state to "game:"
 * followed by the id, so id 42 gives "game:42".
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Opens a game from the history list: the route becomes "game:<id>". */
public final class RouteSetter implements Function1<Object, Object> {
    private final MutableState route;
    private final byte kind;

    public RouteSetter(MutableState route, byte kind) {
        this.route = route;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object gameId) {
        // Kind 4 is the only kind handled, and any other kind throws.
        if (kind != 4) throw new IllegalStateException("no route setter of kind " + kind);
        route.setValue("game:" + gameId);
        return Unit.INSTANCE;
    }
}
