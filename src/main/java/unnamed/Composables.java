/*
 * Builds the history list and a single game's screen by pushing nodes into the composer: each
 * screen opens a layout node, emits texts, buttons and text fields into it, then closes it and
 * ends its replace group, so open with close and startReplaceGroup with endGroup stay paired. The
 * two name fields keep their text in remembered states, renewed when the shown game's id changes,
 * and the rename button reads both states when clicked. Titles join the player names, a
 * French-formatted start date and the result.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The history and game screens, emitted into the composer's node tree. */
public final class Composables {
    private Composables() {
    }

    /** The stored games, newest first, each opening its game screen; the active one is marked. */
    public static void historyScreen(List<ChessConnectGame> games, String activeId, Function1<Object, Object> onItem, Supplier onBack, UiModifier modifier,
                                     Composer composer, int changed) {
        composer.startReplaceGroup(-1320412071);
        column(composer, modifier);
        Emit.text(composer, "Historique");
        // An empty list shows the notice and still offers the back button.
        if (games.isEmpty()) {
            Emit.text(composer, "Aucune partie enregistr\u00e9e.");
        }
        // Games appear in the list's own order; nothing here sorts them.
        for (ChessConnectGame game : games) {
            String label = title(game) + (game.id.equals(activeId) ? " (en cours)" : "");
            // Each lambda captures its own game, so a click passes that game's id.
            Emit.button(composer, label, true, () -> onItem.invoke(game.id));
        }
        Emit.button(composer, "Retour", true, onBack);
        // Closes the layout node opened by column, before the group ends.
        composer.close();
        composer.endGroup(false);
    }

    /**
     * One stored game: its players (renamed through the two fields), its moves, delete (not while
     * it is played) and back.
     */
    public static void gameScreen(ChessConnectGame game, boolean isActive, Function2<Object, Object, Object> onRename, Supplier onDelete, Supplier onBack,
                                  UiModifier modifier, Composer composer, int changed) {
        composer.startReplaceGroup(1946272531);
        // The fields restart from the game's players when another game is shown.
        boolean gameChanged = composer.changed(game.id);
        ObservableState white = remember(composer, gameChanged, game.white);
        ObservableState black = remember(composer, gameChanged, game.black);
        column(composer, modifier);
        Emit.text(composer, title(game));
        // Each entry is one half-move, so 40 entries read as 40 demi-coups.
        Emit.text(composer, game.moves.size() + " demi-coups, r\u00e9sultat " + game.status.result + (isActive ? " (partie en cours)" : ""));
        if (!game.moves.isEmpty()) {
            Emit.text(composer, String.join(" ", game.moves));
        }
        field(composer, "Blancs", white);
        field(composer, "Noirs", black);
        // Values are read at click time, so the text typed into the fields is passed, not the
        // game's stored names.
        Emit.button(composer, "Renommer les joueurs", true, () -> onRename.invoke(white.getValue(), black.getValue()));
        // Disabled while the game is active: isActive true gives an enabled flag of false.
        Emit.button(composer, "Supprimer la partie", !isActive, onDelete);
        Emit.button(composer, "Retour", true, onBack);
        composer.close();
        composer.endGroup(false);
    }

    /** The toolkit's padding(PaddingValues) modifier, a plain value here. */
    public static UiModifier padding(UiModifier modifier, Padding padding) {
        // Appends a text description of the four paddings, in start, top, end, bottom order.
        return modifier.then("padding(" + padding.start + ", " + padding.top + ", " + padding.end + ", " + padding.bottom + ")");
    }

    private static String title(ChessConnectGame game) {
        // The start time is epoch milliseconds, formatted in the device's default time zone.
        String date = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE).format(new Date(game.startedAt));
        return name(game.white) + " - " + name(game.black) + ", " + date + ", " + game.status.result;
    }

    private static String name(String player) {
        // Null or whitespace-only names show as '?'.
        return player == null || player.isBlank() ? "?" : player;
    }

    private static ObservableState remember(Composer composer, boolean reset, Object initial) {
        Object state = composer.rememberedValue();
        // A fresh state is stored when reset is asked or the slot is still empty; otherwise the
        // stored one is reused, and the cast expects it to be an ObservableState.
        if (reset || state == ComposerDefaults.EMPTY) {
            state = States.mutableStateOf(initial);
            composer.updateRememberedValue(state);
        }
        return (ObservableState) state;
    }

    private static void column(Composer composer, UiModifier modifier) {
        UiNode column = new UiNode("layout", null);
        column.modifier = modifier;
        composer.open(column);
    }

    private static void field(Composer composer, String label, ObservableState state) {
        UiNode field = new UiNode("field", label);
        field.value = (String) state.getValue();
        // Each edit writes straight back into the state, so the field's shown value follows it on
        // the next pass.
        field.onValueChange = value -> {
            state.setValue(value);
            return Unit.INSTANCE;
        };
        composer.emit(field);
    }
}
