/*
 * Content of the device button: a text naming the selected board, or a prompt when none is
 * selected, with connection and battery details appended once connected.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The device button's content: the selected board's name, and once connected its battery. */
public final class DeviceButtonContent implements Function3<Object, Object, Object, Object> {
    private final BoardUiState state;
    private final PairedBoard selected;
    private final boolean connected;

    public DeviceButtonContent(BoardUiState state, PairedBoard selected, boolean connected) {
        this.state = state;
        this.selected = selected;
        this.connected = connected;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Falls back to the board's id when it has no name.
        String name = selected == null ? "Choisir une board" : selected.name != null ? selected.name : selected.id;
        if (connected) {
            // E.g. name Board, battery 80, charging true gives "Board (connectée, batterie 80 % en
            // charge)"; a null battery leaves only "(connectée)", whatever charging says.
            name += " (connect\u00e9e" + (state.battery == null ? "" : ", batterie " + state.battery + " %"
                    + (Boolean.TRUE.equals(state.charging) ? " en charge" : "")) + ")";
        }
        Emit.text((Composer) composer, name);
        return Unit.INSTANCE;
    }
}
