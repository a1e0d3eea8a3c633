/*
 * Renders the menu as six renderLabeledButton calls, each enabled and each given the shared
 * expanded state. The menu takes its labels from the current state and its taps from BoardActions,
 * except for two items that open the caller's dialogs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The menu's items: flip the board, opponent upside down, sounds on or off, user name, upload URL,
 * history.
 */
public final class ActionMenuItems implements Function3<Object, Object, Object, Object> {
    private final BoardUiState state;
    private final BoardActions actions;
    private final Function0<Object> onOpenTextDialog;
    private final Function0<Object> onOpenUrlDialog;
    /**
     * Passed unchanged to every item.
     */
    private final MutableState expanded;

    public ActionMenuItems(BoardUiState state, BoardActions actions, Function0<Object> onOpenTextDialog, Function0<Object> onOpenUrlDialog, MutableState expanded) {
        this.state = state;
        this.actions = actions;
        this.onOpenTextDialog = onOpenTextDialog;
        this.onOpenUrlDialog = onOpenUrlDialog;
        this.expanded = expanded;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        BoardScreenKt.renderLabeledButton(expanded, "Retourner l'\u00e9chiquier", true, actions.onToggleFlip, c, 0, 0);
        // boardSettings is the opponent-upside-down flag. The label names the state a tap switches
        // to.
        BoardScreenKt.renderLabeledButton(expanded, state.boardSettings ? "Adversaire \u00e0 l'endroit" : "Adversaire \u00e0 l'envers",
                true, actions.onToggleUpsideDown, c, 0, 0);
        // Like the item above, the label names the action: while sounds are on, it offers to cut
        // them.
        BoardScreenKt.renderLabeledButton(expanded, state.soundEnabled ? "Couper les sons" : "Activer les sons", true,
                actions.onToggleSounds, c, 0, 0);
        // These two items call the dialog openers given to the constructor, not BoardActions.
        BoardScreenKt.renderLabeledButton(expanded, "Nom d'utilisateur", true, onOpenTextDialog, c, 0, 0);
        BoardScreenKt.renderLabeledButton(expanded, "URL d'envoi", true, onOpenUrlDialog, c, 0, 0);
        BoardScreenKt.renderLabeledButton(expanded, "Historique", true, actions.onOpenHistory, c, 0, 0);
        return Unit.INSTANCE;
    }
}
