package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import com.geromey.chessconnect.MainActivity;
import kotlin.Unit;

/**
 * The board screen's requests: kind 0 asks for the nearby devices permissions, kind 1 to turn
 * Bluetooth on.
 */
public final class StateCellAction implements Supplier {
    private final StateCell cell;
    private final byte kind;

    public StateCellAction(StateCell cell, byte kind) {
        this.cell = cell;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: cell.launch(MainActivity.bluetoothPermissions); break;
            case 1: cell.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)); break;
            default: throw new IllegalStateException("no request of kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
