/*
 * Builds the device menu's buttons when invoked as a composable lambda. It reads the board UI
 * state and emits, through BoardScreenKt.renderLabeledButton, a button for each paired board and
 * then one connect or disconnect button, all sharing the expanded state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The device menu: one item per paired board (selects it), then connect, or disconnect while
 * connected or connecting.
 */
public final class DeviceMenuContent implements Function3<Object, Object, Object, Object> {
    private final BoardUiState state;
    private final BoardActions actions;
    private final MutableState expanded;

    public DeviceMenuContent(BoardUiState state, BoardActions actions, MutableState expanded) {
        this.state = state;
        this.actions = actions;
        this.expanded = expanded;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        for (Object item : state.pairedBoards) {
            PairedBoard board = (PairedBoard) item;
            // A board with no name is shown by its id, and the selected board gets a check mark
            // and space before it.
            String name = board.name != null ? board.name : board.id;
            BoardScreenKt.renderLabeledButton(expanded, board.id.equals(state.selectedBoardId) ? "\u2713 " + name : name, true,
                    new BoundArgumentAction(actions.onSelect, board.id, (byte) 2), c, 0, 0);
        }
        // Connect appears only when disconnected or in error, and stays disabled until a board is
        // selected; every other state shows disconnect.
        if (state.connection instanceof BoardDisconnected || state.connection instanceof ErrorState) {
            BoardScreenKt.renderLabeledButton(expanded, "Connecter", state.selectedBoardId != null, actions.onConnect, c, 0, 0);
        } else {
            BoardScreenKt.renderLabeledButton(expanded, "D\u00e9connecter", true, actions.onDisconnect, c, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
