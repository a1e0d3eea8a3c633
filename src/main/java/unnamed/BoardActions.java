/*
 * Bundles sixteen callbacks into public final fields so the screen code reads them directly.
 * Zero-argument actions arrive as Supplier and are stored as Function0, so Supplier has to be a
 * Function0. The menu reads the flip, upside-down, sounds and history actions, the search dialog
 * reads onDismissDialog, and the whole object goes to renderDeviceSection.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * What the board screen's buttons, fields and dialogs call, built in ChessScreenContent's order;
 * onTextFieldsChange gets (white, black), onDismissDialog closes the board search.
 */
public final class BoardActions {
    /**
     * Takes one argument, cast by the screen that calls it.
     */
    public final Function1<Object, Object> onSelect;
    public final Function0<Object> onConnect;
    public final Function0<Object> onDisconnect;
    public final Function0<Object> onToggleFlip;
    public final Function0<Object> onToggleUpsideDown;
    public final Function0<Object> onToggleSounds;
    /**
     * One-argument setter; the URL value comes from the screen's field.
     */
    public final Function1<Object, Object> onSetUrl;
    public final Function2<Object, Object, Object> onTextFieldsChange;
    public final Function0<Object> onRequestPermission;
    public final Function0<Object> onOpenHistory;
    public final Function0<Object> onEnableBluetooth;
    public final Function0<Object> onOpenBluetoothSettings;
    /**
     * Called with one argument; what the argument is depends on the caller.
     */
    public final Function1<Object, Object> onPair;
    public final Function0<Object> onDismissDialog;
    public final Function1<Object, Object> onSetUserName;
    /**
     * Zero-argument action that skips the user-name prompt.
     */
    public final Function0<Object> onSkipUserName;

    /**
     * The arguments are bound by position, and most share the type Supplier, so two swapped
     * actions still type-check. The caller's order has to match this list exactly.
     */
    public BoardActions(Function1<Object, Object> select, Supplier connect, Supplier disconnect, Supplier toggleFlip, Supplier toggleUpsideDown,
                        Supplier toggleSounds, Function1<Object, Object> setUrl, Function2<Object, Object, Object> setPlayers, Supplier requestPermission,
                        Supplier openHistory, Supplier enableBluetooth, Supplier openBluetoothSettings, Function1<Object, Object> pair,
                        Supplier closeSearch, Function1<Object, Object> setUserName, Supplier skipUserName) {
        this.onSelect = select;
        this.onConnect = connect;
        this.onDisconnect = disconnect;
        this.onToggleFlip = toggleFlip;
        this.onToggleUpsideDown = toggleUpsideDown;
        this.onToggleSounds = toggleSounds;
        this.onSetUrl = setUrl;
        // Stored from setPlayers under the screen's name.
        this.onTextFieldsChange = setPlayers;
        this.onRequestPermission = requestPermission;
        this.onOpenHistory = openHistory;
        this.onEnableBluetooth = enableBluetooth;
        this.onOpenBluetoothSettings = openBluetoothSettings;
        this.onPair = pair;
        // Stored from closeSearch under the screen's name.
        this.onDismissDialog = closeSearch;
        this.onSetUserName = setUserName;
        this.onSkipUserName = skipUserName;
    }
}
