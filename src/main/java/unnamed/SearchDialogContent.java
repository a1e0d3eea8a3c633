package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The search dialog's parts: built (actions, search), its confirm button (the Bluetooth settings,
 * where a board can be paired by hand); built (search, actions), its text: the search message, the
 * pairing in progress, and one button per board found that pairs with it.
 */
public final class SearchDialogContent implements Function2<Object, Object, Object> {
    private final BoardActions actions;
    private final BoardSearch search;
    private final boolean confirm;

    public SearchDialogContent(BoardActions actions, BoardSearch search) {
        this.actions = actions;
        this.search = search;
        this.confirm = true;
    }

    public SearchDialogContent(BoardSearch search, BoardActions actions) {
        this.actions = actions;
        this.search = search;
        this.confirm = false;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if (confirm) {
            ButtonKt.outlinedButton(actions.onOpenBluetoothSettings, null, true, null, null, null, null, ButtonKt.BLUETOOTH_SETTINGS, c, 0, 0);
            return Unit.INSTANCE;
        }
        if (search.message != null) {
            Emit.text(c, search.message);
        } else if (search.pairingAddress != null) {
            Emit.text(c, "Appairage avec " + search.pairingAddress + "\u2026 (essai " + search.attempt + "/3)");
        } else if (search.scanning) {
            Emit.text(c, "Recherche en cours\u2026");
        }
        for (PairedBoard board : search.found) {
            String address = board.id;
            Emit.button(c, board.name != null ? board.name : address, search.pairingAddress == null,
                    () -> actions.onPair.invoke(address));
        }
        return Unit.INSTANCE;
    }
}
