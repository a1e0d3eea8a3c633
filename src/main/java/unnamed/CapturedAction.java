package unnamed;

import android.content.Intent;
import android.provider.Settings;
import com.geromey.chessconnect.MainActivity;
import kotlin.Unit;

/**
 * Kind 8: the game screen's delete (activity, game id, route): the game is deleted and the history
 * shown. Kind 9: the board screen's Bluetooth settings (context, activity, settings request): the
 * settings opened and the board search started.
 */
public final class CapturedAction implements Supplier {
    private final Object first;
    private final Object second;
    private final Object third;
    private final byte kind;

    public CapturedAction(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 8:
                ((MainActivity) first).getViewModel().deleteGame((String) second);
                ((MutableState) third).setValue("history");
                break;
            case 9:
                ((StateCell) third).launch(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                ((MainActivity) second).getViewModel().startScan();
                break;
            default:
                throw new IllegalStateException("no action of kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
