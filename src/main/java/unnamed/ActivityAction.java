/*
 * Forwards a (white, black) pair to the view model's renameGamePlayers for the game id it was
 * built with.
 */
package unnamed;

import com.geromey.chessconnect.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The game screen's rename: the stored game gets the new white and black players. */
public final class ActivityAction implements Function2<Object, Object, Object> {
    private final MainActivity activity;
    private final String gameId;
    private final byte kind;

    public ActivityAction(MainActivity activity, String gameId, byte kind) {
        this.activity = activity;
        this.gameId = gameId;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object white, Object black) {
        // Only kind 17 is accepted. Any other kind is built without error but throws on every
        // invoke.
        if (kind != 17) throw new IllegalStateException("no activity action of kind " + kind);
        // Both arguments are cast to String; a non-String argument throws ClassCastException.
        activity.getViewModel().renameGamePlayers(gameId, (String) white, (String) black);
        return Unit.INSTANCE;
    }
}
