package unnamed;

import kotlin.Unit;

/**
 * Moves the route: kind 16 opens the history from the board, 15 goes back from a game to the
 * history, 18 back from the history to the board.
 */
public final class RouteAction implements Supplier {
    private final MutableState route;
    private final byte kind;

    public RouteAction(MutableState route, byte kind) {
        this.route = route;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 15:
            case 16: route.setValue("history"); break;
            case 18: route.setValue("board"); break;
            default: throw new IllegalStateException("no route action of kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
